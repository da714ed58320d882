/*
 * Builds a multi-value map from a snapshot source's entries. Each entry is keyed by its key alone
 * or, when it has an objectKey, by a CompositeKey of both, so equal keys with different objectKeys
 * stay apart.
 */
package unnamed

internal class MapSnapshotSupplier(
    private val source: SnapshotSource
) : Callback {
    override operator fun invoke(): Any {
        val entries = source.entries
        val map = MultiValueMap(SnapshotBuilder<Any, KeyEntry>(entries.size))
        for (index in 0 until entries.size) {
            val entry = entries[index]
            val key: Any = if (entry.objectKey != null) {
                CompositeKey(entry.key, entry.objectKey)
            } else {
                entry.key
            }
            map.add(key, entry)
        }
        return map
    }
}
