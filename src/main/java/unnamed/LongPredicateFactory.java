/*
 * Serves two roles. As a bundle creator it rebuilds an n from a Bundle. As an er5 predicate it
 * tests a Long with a check chosen by kind. A static helper always throws a JSONException built
 * from four parts.
 */
package unnamed;

import android.os.Bundle;

import com.tradplus.ads.common.serialization.JSONException;

public final class LongPredicateFactory implements com.google.android.exoplayer2.f.a, yads.er5 {
    public final int kind;

    public LongPredicateFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public com.google.android.exoplayer2.f fromBundle(Bundle bundle) {
        boolean hasExpectedType = true;
        // Keys are Integer.toString(k, 36), which gives "0", "1" and "2". Key "0" must hold 0; if
        // it is missing, the default -1 makes checkArgument fail.
        if (bundle.getInt(Integer.toString(0, 36), -1) != 0) {
            hasExpectedType = false;
        }

        Checks.checkArgument(hasExpectedType);
        // When key "1" is true, n is built with key "2"'s boolean (false if absent). Otherwise the
        // no-argument n is built.
        return bundle.getBoolean(Integer.toString(1, 36), false) ? new com.google.android.exoplayer2.n(bundle.getBoolean(Integer.toString(2, 36), false)) : new com.google.android.exoplayer2.n();
    }

    @Override
    public boolean a_7(Object input) {
        // Kind 2 uses the fq1 check, every other kind the qa1 check.
        var result = this.kind != 2 ? yads.qa1.a(((Long)input).longValue()) : yads.fq1.b(((Long)input).longValue());
        return result;
    }

    public static void throwJsonException(String str, Object obj, Object obj2, Object obj3) {
        // Concatenates the four parts with no separators. For example, ("a", 1, "b", null) gives
        // the message "a1bnull".
        throw new JSONException(
                new StringBuilder(str)
                        .append(obj)
                        .append(obj2)
                        .append(obj3)
                        .toString()
        );
    }
}
