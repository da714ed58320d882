// Stands in for the renamed media3 cache content metadata (DefaultContentMetadata): the raw values map that
// ContentLengthSource reads its "exo_len" entry from.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class MetadataValues implements ContentLengthSource {
    public final Map<String, byte[]> values;

    public MetadataValues(Map<String, byte[]> values) {
        this.values = new HashMap<>(values);
    }
}
