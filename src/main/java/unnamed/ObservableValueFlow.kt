/*
 * Combines the oi1 and yj7 contracts into one interface with no members of its own.
 */
package unnamed

interface ObservableValueFlow<T> : oi1, yj7<T>
