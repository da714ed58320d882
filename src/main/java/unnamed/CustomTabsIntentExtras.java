/*
 * Reads the Custom Tabs context-image URI extra from an Intent, typed as Uri.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

public final class CustomTabsIntentExtras {
    public static Object getContextImageDataUri(Intent intent) {
        return intent.getParcelableExtra("androidx.browser.customtabs.extra.CONTEXT_IMAGE_DATA_URI", Uri.class);
    }
}
