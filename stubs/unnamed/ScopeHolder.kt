/*
 * Stands in for kotlinx.coroutines' internal IncompleteStateBox (a job state boxed while the job is
 * incomplete), which TreeUtils2.unwrapValue unboxes to its provider.
 */
package unnamed

class ScopeHolder(@JvmField val provider: Any?)
