/*
 * Serializes a request into a Gson JsonObject. It holds a firstline object with the URI string and
 * the verb, an optional headers array of name/value objects, and an optional Base64 body.
 */
package unnamed;

import android.util.Base64;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

public final class RequestJsonMapper {

    public static final JsonObject toJson(ads_mobile_sdk.ga1 request) {
        JsonObject json = new JsonObject();
        JsonObject firstLine = new JsonObject();
        firstLine.addProperty("uri", request.a_4.toString());
        firstLine.addProperty("verb", request.b);
        json.add("firstline", firstLine);
        Map headerMap = request.c;
        // true ^ isEmpty() means not empty. An empty map leaves out the headers key entirely
        // rather than writing an empty array.
        if (true ^ headerMap.isEmpty()) {
            JsonArray headers = new JsonArray();
            for (Map.Entry entry : (Set<Map.Entry>) headerMap.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                JsonObject header = new JsonObject();
                header.addProperty("name", key);
                header.addProperty("value", value);
                headers.add(header);
            }
            json.add("headers", headers);
        }
        byte[] body = request.d;
        if (body != null) {
            // Flag 0 is Base64.DEFAULT, which wraps the output into lines. A null body leaves out
            // the body key.
            json.addProperty("body", Base64.encodeToString(body, 0));
        }
        return json;
    }
}
