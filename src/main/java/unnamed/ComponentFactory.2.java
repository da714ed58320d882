/*
 * Returns a fresh Component from every get call, with no caching.
 */
package unnamed;

public final class ComponentFactory implements InstanceFactory {
    @Override
    public final Object get() {
        return new Component();
    }
}
