/*
 * Indexed read access to a named JSON array, with typed getters, a length and conversion to
 * JSONArray.
 */
package unnamed;

import org.json.JSONArray;

public interface JsonArrayReader {
    Double getDouble(int i);

    JsonPreferences getItem(int i);

    Integer getInt(int i);

    String getName();

    String getString(int i);

    JSONArray toJsonArray();

    int length();
}
