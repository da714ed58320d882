/*
 * Marker interface that adds no members to ExtendedBase and only serves as a narrower type.
 */
package unnamed;

public interface SpecializedBase extends ExtendedBase {
}
