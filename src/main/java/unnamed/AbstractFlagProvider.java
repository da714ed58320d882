/*
 * Declares an abstract provider whose subclasses report whether they are available.
 */
package unnamed;

public abstract class AbstractFlagProvider {
    public abstract boolean isAvailable();
}
