/*
 * Guava async step that takes a Boolean. True returns the future from m24.c(0). False logs the
 * primary-update no-op event and returns an already completed future holding the still-valid
 * result. A null input throws NullPointerException when unboxed.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class ProgramUpdateFunction implements AsyncFunction {
    public final ads_mobile_sdk.m24 programManager;

    public ProgramUpdateFunction(ads_mobile_sdk.m24 programManager) {
        this.programManager = programManager;
    }

    @Override
    public final ListenableFuture apply(Object isValid) {
        final ads_mobile_sdk.m24 manager = this.programManager;
        boolean needsUpdate = ((Boolean)isValid).booleanValue();
        if (needsUpdate) {
            return manager.c(0);
        } else {
            manager.d.b(ads_mobile_sdk.ir0.EVENT_ID_PRIMARY_UPDATE_PROGRAM_NOOP_LOCAL_PROGRAM_STILL_VALID);
            return com.google.common.util.concurrent.Futures.immediateFuture(ads_mobile_sdk.l24.RESULT_NOOP_LOCAL_PROGRAM_STILL_VALID);
        }
    }
}
