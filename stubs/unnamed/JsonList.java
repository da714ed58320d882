// Stands in for the Kochava SDK's JSON element type (no first-commit file defines it), which JsonPreferences hands
// out and takes: it wraps one JSON value (an org.json object or array, a string, number or boolean).
package unnamed;

public class JsonList {
    public final Object value;

    public JsonList(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
