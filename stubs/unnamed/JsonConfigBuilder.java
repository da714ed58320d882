// Stands in for the Google Mobile Ads (next-gen) SDK's renamed JSON settings builder (not on Maven Central): its type
// adapter factories, formatting style and whether nulls are written.
package unnamed;

import com.google.gson.TypeAdapterFactory;
import java.util.ArrayList;
import java.util.List;

public class JsonConfigBuilder {
    public final List<TypeAdapterFactory> factories = new ArrayList<>();
    public JsonFormattingStyle formattingStyle;
    public boolean serializeNulls;
}
