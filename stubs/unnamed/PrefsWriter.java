// Stands in for the renamed preferences helper that the Kwai ads SDK's pieces call: putString stores a string.
package unnamed;

import android.content.SharedPreferences;

public final class PrefsWriter {
    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
