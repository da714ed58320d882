/*
 * Interface that adds no members of its own to ValueDispatcher.
 */
package unnamed;

public interface ExtendedMarker2 extends ValueDispatcher {
}
