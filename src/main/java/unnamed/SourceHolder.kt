/*
 * Holds one Source in a field exposed directly to Java.
 */
package unnamed

internal class SourceHolder(@JvmField val source: Source)
