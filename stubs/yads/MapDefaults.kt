// Stands in for the Kotlin standard library's map-default helpers as the Yandex Mobile Ads SDK carries
// them under its own names (not on Maven Central), with only the members ReadOnlyMap calls: a key that
// a map does not hold has no implicit default, as in the standard library.
package yads

/** A key of a map with defaults. */
interface MapKey

fun implicitDefaultValue(key: MapKey): Any? =
    throw NoSuchElementException("Key $key is missing in the map.")
