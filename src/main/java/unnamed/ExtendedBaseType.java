/*
 * Marker interface that only extends ExtendedBase and adds no members.
 */
package unnamed;

public interface ExtendedBaseType extends ExtendedBase {
}
