/*
 * Collects items without repeated keys: HashSet.add returns false for a key already present, so
 * only the first item for each descriptor key is appended to the results list. Both collections
 * come from the constructor, so the caller sees the results.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.HashSet;

public final class UniqueCollector implements Function1 {
    public final HashSet seenKeys;
    public final ArrayList results;

    public UniqueCollector(HashSet seenKeys, ArrayList results) {
        this.seenKeys = seenKeys;
        this.results = results;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyedItem item = (KeyedItem) obj;
        item.getClass();
        String key = item.descriptor.getKey();
        
        if (seenKeys.add(key)) {
            results.add(item);
        }
        
        return Unit.INSTANCE;
    }

}
