/*
 * When run, requires the owner's primary and secondary to be non-null, throws NullPointerException
 * for the first one missing, and otherwise does nothing.
 */
package unnamed

class OwnerAction(
    val owner: OwnerState,
    view: OwnerView,
) : Function0<Unit> {

    override fun invoke() {
        val primary = owner.primary
        val secondary = owner.secondary
        if (primary == null) {
            throw NullPointerException()
        }
        if (secondary == null) {
            throw NullPointerException()
        }
    }
}
