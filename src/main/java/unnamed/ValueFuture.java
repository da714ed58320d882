package unnamed;

/**
 * Declares an abstract subclass of g0 with no members of its own.
 */
public abstract class ValueFuture<V> extends g0<V> {
}
