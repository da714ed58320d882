/*
 * Reads the PendingIntent stored under a fixed custom-content-action key from a Bundle, using the
 * typed getParcelable overload.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

public final class CustomTabActionHelper {
    public static Object getPendingIntent(Bundle bundle) {
        return bundle.getParcelable("androidx.browser.customtabs.customcontentaction.PENDING_INTENT",
                PendingIntent.class);
    }
}
