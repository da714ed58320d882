/*
 * Holds an atomic slot for one MultiClassKey and a map from such keys to lists of classes. With no
 * methods of its own, callers coordinate both.
 */
package unnamed;
import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ReflectionCache {
    public final AtomicReference<MultiClassKey> cachedKey = new AtomicReference<>();
    public final ArrayMap<MultiClassKey, List<Class<?>>> classesByKey = new ArrayMap<>();
}
