/*
 * A function object that builds a new NewState on each call and never reuses one.
 */
package unnamed

/** Supplies a fresh [NewState] on every call. */
object NewStateFactory : () -> NewState {
    override fun invoke(): NewState = NewState()
}
