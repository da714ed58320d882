/*
 * Wraps the static HandleInvocationsFromAdViewer.m() call as a Kotlin no-argument function that
 * returns its result.
 */
package unnamed;
import kotlin.jvm.functions.Function0;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class AdViewerInvocationSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return HandleInvocationsFromAdViewer.m();
    }
}
