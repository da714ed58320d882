/*
 * Orders Map.Entry objects by their String keys with Kotlin's compareValues, which places a null
 * key before any non-null key.
 */
package unnamed;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Map;

public final class EntryKeyComparator implements Comparator {
    @Override
    public final int compare(final Object object1, final Object object2) {
        String string1 = (String) ((Map.Entry) object1).getKey();
        String string2 = (String) ((Map.Entry) object2).getKey();
        return ComparisonsKt.compareValues(string1, string2);
    }
}
