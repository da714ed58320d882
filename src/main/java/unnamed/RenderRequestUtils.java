/*
 * Marks a HardwareRenderer frame request to wait for presentation and returns the request, so the
 * call can be chained.
 */
package unnamed;

import android.graphics.HardwareRenderer;

public final class RenderRequestUtils {

    public static HardwareRenderer.FrameRenderRequest enableWaitForPresent(
            android.graphics.HardwareRenderer.FrameRenderRequest request) {
        return request.setWaitForPresent(true);
    }
}
