/*
 * A Gson JsonElement with no state, shared through INSTANCE. Copies return that same instance, and
 * any two instances are equal and share one fixed hash code.
 */
package unnamed;
import com.google.gson.JsonElement;

public final class JsonNullElement extends JsonElement {
    public static final JsonNullElement INSTANCE = new JsonNullElement();

    @Deprecated
    public JsonNullElement() {
    }

    @Override
    public final JsonElement deepCopy() {
        return INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof JsonNullElement;
    }

    @Override
    public final int hashCode() {
        return JsonNullElement.class.hashCode();
    }
}
