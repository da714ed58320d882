/*
 * Wraps an error code and message into a Google Mobile Ads AdError, and each factory method stamps
 * its own fixed domain string.
 */
package unnamed;

import com.google.android.gms.ads.AdError;

public final class AdErrors {
    public static AdError createMbridgeAdError(final int n, final String s) {
        return new AdError(n, s, "com.mbridge.msdk");
    }

    public static AdError createMintegralAdError(final int n, final String s) {
        return new AdError(n, s, "com.google.ads.mediation.mintegral");
    }
}
