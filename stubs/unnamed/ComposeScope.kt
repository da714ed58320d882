/*
 * Stands in for the UI toolkit's renamed composition-local scope (its element type) and provided
 * key that KeyedValue names; no member is called.
 */
package unnamed

interface ComposeScope {
    interface Element
}

class ProvidedKey<T>
