// Stands in for the Kochava SDK's concrete JSON object type (no first-commit file defines it), which
// JsonPreferences' copy and merge return: the same wrapper over an org.json object.
package unnamed;

import org.json.JSONObject;

public class JsonPreferencesImpl extends JsonObjectWrapper {
    public JsonPreferencesImpl(JSONObject json) {
        super(json);
    }
}
