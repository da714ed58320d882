// Stands in for the Kochava SDK's JSON store (no first-commit file defines it), with the member DefaultParamsLoader
// calls: an object kept as JSON text in shared preferences under its key.
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore {
    public final SharedPreferences prefs;

    public JsonStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** The stored object, or null when absent or unreadable, an empty object then when createIfMissing. */
    public synchronized JsonPreferences getObject(String key, boolean createIfMissing) {
        String text = prefs.getString(key, null);
        if (text != null) {
            try {
                return new JsonObjectWrapper(new JSONObject(text));
            } catch (JSONException e) {
                // falls through to the missing case
            }
        }
        return createIfMissing ? JsonObjectWrapper.create() : null;
    }
}
