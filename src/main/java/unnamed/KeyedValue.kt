/*
 * A scope element that carries a value together with the typed key it is provided under.
 */
package unnamed

interface KeyedValue<T> : ComposeScope.Element {
    val key: ProvidedKey<T>
    val value: T
}
