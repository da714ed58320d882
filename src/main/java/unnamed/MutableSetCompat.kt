/*
 * Declares a generic interface that adds nothing to the read-only Set.
 */
package unnamed

interface MutableSetCompat<E> : Set<E>
