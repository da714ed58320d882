/*
 * A single-method interface that supplies a value on demand, which may be null.
 */
package unnamed

interface ValueProvider {
    fun provide(): Any?
}
