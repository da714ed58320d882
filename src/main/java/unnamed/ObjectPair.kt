/*
 * Holds two untyped values, each defaulting to the Unset marker.
 */
package unnamed

@PublishedApi
internal class ObjectPair(
	val first: Any? = Unset,
	val second: Any? = Unset,
)
