// Stands in for the renamed preferences helper that the Kwai ads SDK's pieces call: putString stores a string, putInt a number.
package unnamed;

import android.content.SharedPreferences;

public final class PrefsWriter {
    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
