/*
 * Extends SignalCollector without adding any members.
 */
package unnamed;

public interface TypedMarker extends SignalCollector {}
