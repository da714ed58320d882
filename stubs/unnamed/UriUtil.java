// Stands in for the Kochava SDK's URI helpers (no first-commit file defines them), with the members AdSourceParams
// calls: a URI is valid when it has a scheme and a host.
package unnamed;

import android.net.Uri;

public final class UriUtil {
    private UriUtil() {
    }

    public static Uri parseOrNull(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return Uri.parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isValid(Uri uri) {
        return uri != null && !TextUtil.isEmpty(uri.getScheme()) && !TextUtil.isEmpty(uri.getHost());
    }
}
