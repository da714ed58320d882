/*
 * A callback that moves the owner to Inactive only when its active counter is zero, and otherwise
 * does nothing.
 */
package unnamed

internal class SetInactiveAction(private val owner: StateMachine) : () -> Unit {
    override fun invoke() {
        if (this.owner.counters.active == 0) {
            this.owner.onStateChanged(ActivityState.Inactive)
        }
    }
}
