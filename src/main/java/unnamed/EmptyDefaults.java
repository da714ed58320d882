/*
 * DefaultsBase subclass that passes null for all nine constructor arguments.
 */
package unnamed;

public final class EmptyDefaults extends DefaultsBase {
    protected EmptyDefaults() {
        super(null, null, null, null, null, null, null, null, null);
    }
}
