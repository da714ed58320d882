/*
 * Multi-valued header storage: each name maps to a list of values, and caseInsensitiveName reports
 * whether name lookups ignore case.
 */
package unnamed

interface RequestHeaders {
    public abstract val caseInsensitiveName: Boolean
    public abstract val entries: Set<Map.Entry<String, List<String>>>
    public abstract fun appendAll(name: String, values: Iterable<String>): Unit
    public abstract fun clear(): Unit
    public abstract fun contains(key: String): Boolean
    public abstract fun isEmpty(): Boolean
    public abstract fun names(): Set<String>
    public abstract fun getValues(name: String): List<String>
}
