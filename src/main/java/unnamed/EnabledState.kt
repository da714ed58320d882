/*
 * Holds one mutable enabled flag on top of StateBase, starting as false.
 */
package unnamed

class EnabledState : StateBase() {
  var enabled: Boolean = false
}
