/*
 * Forwards a capture policy value unchanged to AudioAttributes.Builder.setAllowedCapturePolicy.
 */
package unnamed;

import android.media.AudioAttributes;

public final class AudioAttributesHelper {
    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int i) {
        builder.setAllowedCapturePolicy(i);
    }
}
