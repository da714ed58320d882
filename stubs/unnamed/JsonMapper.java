// Stands in for the Google Mobile Ads (next-gen) SDK's renamed JSON writer (not on Maven Central), over the real Gson:
// it writes fields under their JsonName, with the builder's factories, style and null setting.
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

public class JsonMapper {
    public final Gson gson;

    public JsonMapper(JsonConfigBuilder builder) {
        GsonBuilder gsonBuilder = new GsonBuilder().setFieldNamingStrategy(field -> {
            JsonName name = field.getAnnotation(JsonName.class);
            return name != null ? name.value() : field.getName();
        });
        for (TypeAdapterFactory factory : builder.factories) gsonBuilder.registerTypeAdapterFactory(factory);
        if (builder.formattingStyle == JsonFormattingStyle.PRETTY) gsonBuilder.setPrettyPrinting();
        if (builder.serializeNulls) gsonBuilder.serializeNulls();
        this.gson = gsonBuilder.create();
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
