/*
 * LinkedHashMap that caps itself at 100 entries. After any insert that leaves more than 100, the
 * eldest entry is evicted and a debug line is logged through DataPointManager.TAG.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BoundedLinkedHashMap extends LinkedHashMap {
    @Override // java.util.LinkedHashMap
    public final boolean removeEldestEntry(Map.Entry entry) {
        if (size() <= 100) {
            return false;
        }
        DataPointManager.TAG.d("Deeplink Wrapper Domain Limit Reached. Removing eldest entry.");
        return true;
    }
}
