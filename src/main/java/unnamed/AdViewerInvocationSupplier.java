package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

/**
 * Each invoke returns the result of HandleInvocationsFromAdViewer.m().
 */
public final class AdViewerInvocationSupplier implements Callback {
    @Override
    public final Object invoke() {
        return HandleInvocationsFromAdViewer.m();
    }
}
