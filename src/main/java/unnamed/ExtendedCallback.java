/*
 * Adds no members; it is BaseCallback under another type name.
 */
package unnamed;

public interface ExtendedCallback extends BaseCallback {
}
