/*
 * Marker interface that adds no members to ValueDispatcher.
 */
package unnamed;

public interface SharedRequestMarker extends ValueDispatcher {}
