/*
 * Holds a reference to the AdTracker constructor so callers can create instances through a
 * function value.
 */
package unnamed

object AdTrackerFactory {
  val FACTORY = ::AdTracker
}
