/*
 * Interface exposing one shared DEFAULT instance, an empty anonymous implementation.
 */
package unnamed;

public interface DefaultsHolder {
    DefaultsHolder DEFAULT = new DefaultsHolder() {
    };
}
