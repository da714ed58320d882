/*
 * Pairs a group reference with a mutable index and state anchor.
 */
package unnamed

class ScopedEntry(val group: androidx.compose.runtime.e, var index: Int, var stateAnchor: Any?)
