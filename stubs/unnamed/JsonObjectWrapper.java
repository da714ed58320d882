// Stands in for the Kochava SDK's JSON object wrapper (no first-commit file defines it): JsonPreferences over an
// org.json object, with create and putArray, which AdSourceParams calls. Nested objects and arrays come back wrapped.
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectWrapper implements JsonPreferences {
    public final JSONObject json;

    public JsonObjectWrapper(JSONObject json) {
        this.json = json;
    }

    public static JsonObjectWrapper create() {
        return new JsonObjectWrapper(new JSONObject());
    }

    private Object unwrap(String key) {
        Object value = json.opt(key);
        if (value instanceof JSONObject) {
            return new JsonObjectWrapper((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new JsonArrayWrapper((JSONArray) value);
        }
        return value == JSONObject.NULL ? null : value;
    }

    private synchronized boolean put(String key, Object value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public synchronized String getName() {
        try {
            return json.toString(2).replace("\\/", "/");
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** An absent or non-array value gives null, or an empty array when createIfMissing. */
    @Override
    public synchronized JsonArrayReader getNode(String key, boolean createIfMissing) {
        Object value = unwrap(key);
        if (value instanceof JsonArrayReader) {
            return (JsonArrayReader) value;
        }
        return createIfMissing ? JsonArrayWrapper.createEmpty() : null;
    }

    @Override
    public synchronized ArrayList keys() {
        ArrayList keys = new ArrayList();
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        return keys;
    }

    @Override
    public synchronized JsonPreferencesImpl copy() {
        try {
            return new JsonPreferencesImpl(new JSONObject(json.toString()));
        } catch (JSONException e) {
            return new JsonPreferencesImpl(new JSONObject());
        }
    }

    @Override
    public synchronized Double getDouble(String key, Double defaultValue) {
        return JsonValues.toDouble(unwrap(key), defaultValue);
    }

    /** A copy of this object with the other's keys put over it. */
    @Override
    public synchronized JsonPreferencesImpl merge(JsonPreferences other) {
        JsonPreferencesImpl merged = copy();
        merged.putAll(other);
        return merged;
    }

    @Override
    public synchronized boolean hasKey(String key) {
        return json.has(key);
    }

    @Override
    public synchronized Boolean getBoolean(String key, Boolean defaultValue) {
        Boolean value = JsonValues.toBoolean(unwrap(key));
        return value != null ? value : defaultValue;
    }

    @Override
    public synchronized String getString(String key, String defaultValue) {
        String value = JsonValues.toStringValue(unwrap(key));
        return value != null ? value : defaultValue;
    }

    /** An absent or non-object value gives null, or an empty object when createIfMissing. */
    @Override
    public synchronized JsonPreferences getChild(String key, boolean createIfMissing) {
        Object value = unwrap(key);
        if (value instanceof JsonPreferences) {
            return (JsonPreferences) value;
        }
        return createIfMissing ? create() : null;
    }

    @Override
    public synchronized JsonList getArray(String key, boolean allowMissing) {
        Object value = unwrap(key);
        if (value == null) {
            return allowMissing ? new JsonList(null) : null;
        }
        return new JsonList(value);
    }

    @Override
    public synchronized JSONObject toJson() {
        return json;
    }

    @Override
    public synchronized Long getLong(String key, Long defaultValue) {
        Long value = JsonValues.toLong(unwrap(key));
        return value != null ? value : defaultValue;
    }

    @Override
    public synchronized JsonList getList() {
        return new JsonList(this);
    }

    @Override
    public synchronized int length() {
        return json.length();
    }

    @Override
    public synchronized void putAll(JsonPreferences other) {
        JSONObject from = other.toJson();
        Iterator<String> it = from.keys();
        while (it.hasNext()) {
            String key = it.next();
            put(key, from.opt(key));
        }
    }

    @Override
    public synchronized boolean setArray(String key, JsonList value) {
        Object raw = value.value;
        if (raw instanceof JsonPreferences) {
            raw = ((JsonPreferences) raw).toJson();
        } else if (raw instanceof JsonArrayReader) {
            raw = ((JsonArrayReader) raw).toJsonArray();
        }
        return put(key, raw);
    }

    public synchronized boolean putArray(String key, JsonArrayReader value) {
        return put(key, value.toJsonArray());
    }

    @Override
    public synchronized Integer getInt(String key, Integer defaultValue) {
        Integer value = JsonValues.toInteger(unwrap(key));
        return value != null ? value : defaultValue;
    }

    @Override
    public synchronized boolean remove(String key) {
        return json.remove(key) != null;
    }

    @Override
    public synchronized boolean setString(String key, String value) {
        return put(key, value);
    }

    @Override
    public synchronized String toString() {
        return json.toString();
    }
}
