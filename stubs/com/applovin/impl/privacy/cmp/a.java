// Stands in for an obfuscated class of the AppLovin SDK (not on Maven Central): its consent-flow manager, with only
// what the app's merged dispatcher ConsentFormListener calls: the step run when a consent form fails to load, which
// hands the form's error to the flow's callback.
package com.applovin.impl.privacy.cmp;

import com.google.android.ump.FormError;

public class a {
    /** The consent flow's callback: told of the error that ended it. */
    public interface a_2 {
        void a(FormError error);
    }

    public static void c(a manager, a_2 callback, FormError pending, FormError error) {
        callback.a(error != null ? error : pending);
    }
}
