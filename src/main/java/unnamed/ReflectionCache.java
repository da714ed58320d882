package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ReflectionCache {
    /**
     * cachedKey can be read and replaced atomically without holding a lock.
     */
    public final AtomicReference<ko5> cachedKey = new AtomicReference<>();
    public final ru<ko5, List<Class<?>>> classesByKey = new ru<>();
}
