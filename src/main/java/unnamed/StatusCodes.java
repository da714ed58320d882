/*
 * Groups small static helpers with two interface methods that delegate to outside helpers.
 * errorName turns codes 1 to 10 into text names, sumCodes adds two numbers to a code converted by
 * zzfc.zzy, createError builds a TPError, and addRuleForId adds a RelativeLayout rule keyed by a
 * hash of part of an id name.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.google.android.gms.internal.play_billing.zzfc;
import com.tradplus.ads.base.common.TPError;

public final class StatusCodes implements yads.se5, yads.er5 {
    public static String errorName(int code) {
        switch (code) {
            case 1: return "service_disconnected";
            case 2: return "ok";
            case 3: return "service_unavailable";
            case 4: return "feature_not_supported";
            case 5: return "developer_error";
            case 6: return "timed_out";
            case 7: return "missing_dependency";
            case 8: return "not_gathered";
            case 9: return "no_data";
            case 10: return "other";
            // Any code outside 1 to 10, including 0, ends in a NullPointerException.
            default: throw null;
        }
    }

    public static int sumCodes(int a, int b, int c) {
        return zzfc.zzy(a) + b + c;
    }

    public static TPError createError(String message, String description) {
        TPError status = new TPError(message);
        status.setErrorMessage(description);
        return status;
    }

    /**
     * The part of idName after prefixLength is hashed and used as the anchor id; for example
     * id_header with prefix length 3 uses header.hashCode(). A prefix longer than the name throws
     * StringIndexOutOfBoundsException.
     */
    public static void addRuleForId(String idName, int prefixLength, RelativeLayout.LayoutParams params, int verb) {
        String intPart = idName.substring(prefixLength);
        int idHash = intPart.hashCode();
        params.addRule(verb, idHash);
    }

    @Override
    public int a() { return yads.ue5.h(); }

    /**
     * The value must be a Long, or the cast throws ClassCastException.
     */
    @Override
    public boolean a_7(Object value) { return yads.w51.b(((Long) value).longValue()); }
}
