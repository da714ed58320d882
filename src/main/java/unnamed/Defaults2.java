/*
 * Exposes one shared DefaultProvider constant, built with argument 0.
 */
package unnamed;

public interface Defaults2 {
    DefaultProvider DEFAULT = new DefaultProvider(0);
}
