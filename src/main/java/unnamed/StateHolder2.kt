/*
 * Process-wide singleton that holds one shared store and a mutable counter.
 */
package unnamed

object StateHolder2 {
    val store = Store<CreateCrossCreatePasswordOverlay>()
    var count: Int = 0
}
