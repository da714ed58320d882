/*
 * Puts every entry of the second map into the first and returns the result; an empty second map
 * returns the first unchanged.
 */
package unnamed;

public final class MapMerger {

    public static final MutableMapField merge(Object firstMap, Object secondMap) {
        MutableMapField target = (MutableMapField) firstMap;
        MutableMapField source = (MutableMapField) secondMap;
        if (!source.isEmpty()) {
            // An immutable target is replaced by its mutable copy, so callers must keep the
            // returned map.
            if (!target.isMutable) {
                target = target.mutableCopy();
            }

            target.ensureMutable();
            if (!source.isEmpty()) {
                target.putAll(source);
            }
        }

        return target;
    }
}
