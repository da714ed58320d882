/*
 * Returns the ActivityResult stored under a key in a Bundle, or null. API 34 and newer use the
 * type-checked lookup; older releases use a plain lookup followed by an instance check.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;

public final class ActivityResultBundles {

    public static Object getActivityResult(Bundle bundle, String key) {
        if (Build.VERSION.SDK_INT >= 34) {
            return Api34Impl.getParcelable(bundle, key);
        }
        Parcelable parcelable = bundle.getParcelable(key);
        // A missing key, or a Parcelable of any other type, yields null instead of a wrongly typed
        // object.
        if (ActivityResult.class.isInstance(parcelable)) {
            return parcelable;
        }
        return null;
    }

    // Uses the typed getParcelable overload available from API 34.
    public static final class Api34Impl {

        public static Object getParcelable(Bundle in, String key) {
            return in.getParcelable(key, ActivityResult.class);
        }
    }

}
