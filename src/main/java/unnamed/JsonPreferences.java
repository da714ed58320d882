/*
 * Declares a keyed value contract. Its typed getters each take a fallback argument, its setters
 * and remove report success as a boolean, and a whole instance can be copied, merged with another,
 * or exported as a JSONObject.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

public interface JsonPreferences {
    String getName();

    JsonArrayReader getNode(String key, boolean flag);

    ArrayList keys();

    /**
     * copy and merge return the concrete JsonPreferencesImpl rather than this interface, while
     * putAll returns nothing.
     */
    JsonPreferencesImpl copy();

    Double getDouble(String key, Double defaultValue);

    JsonPreferencesImpl merge(JsonPreferences other);

    boolean hasKey(String key);

    Boolean getBoolean(String key, Boolean defaultValue);

    String getString(String key, String defaultValue);

    JsonPreferences getChild(String key, boolean flag);

    JsonList getArray(String key, boolean flag);

    JSONObject toJson();

    Long getLong(String key, Long defaultValue);

    JsonList getList();

    int length();

    void putAll(JsonPreferences other);

    boolean setArray(String key, JsonList value);

    Integer getInt(String key, Integer defaultValue);

    boolean remove(String key);

    boolean setString(String key, String value);

    @Override
    String toString();
}
