/*
 * Base type whose subclasses each produce a StateHolder on request.
 */
package unnamed;

public abstract class StateProvider {
    public abstract StateHolder createHolder();
}
