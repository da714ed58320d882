/*
 * Constraint controller with tracker id 7 that applies to work specs requiring an UNMETERED
 * network.
 */
package unnamed

class UnmeteredConstraintController(tracker: ConstraintTracker<cv5>) : ConstraintController<cv5>(tracker) {
    @JvmField
    val trackerId: Int

    public override fun d(): Int {
        return this@UnmeteredConstraintController.trackerId
    }

    public override fun e(state: cv5): Boolean {
        val satisfied: Boolean
        if (state.a && !state.c && !state.e) satisfied = true else satisfied = false
        // Returns the negation of a && !c && !e, so it is false only when a is set and both c and
        // e are clear.
        return satisfied xor true
    }

    public override fun c(workSpec: WorkSpec): Boolean {
        return workSpec.j.a == NetworkType.UNMETERED
    }

    init {
        this.trackerId = 7
    }

}
