/*
 * Handles the not-roaming network requirement: only work specs whose constraints ask for
 * NOT_ROAMING are constrained, and they are judged against the tracker's snapshots.
 */
package unnamed

class NetworkNotRoamingController(tracker: NetworkStateTracker) :
    BaseConstraintController<NetworkStateSnapshot>(tracker) {

    override val reason = 7

    override fun isConstrained(workSpec: WorkSpecification) =
        workSpec.constraints.requiredNetworkType == NetworkTypeRequirement.NOT_ROAMING

    /**
     * True when disconnected, unvalidated or not roaming; only a connected, validated, roaming
     * network gives false.
     */
    override fun meetsExemptionRules(value: NetworkStateSnapshot): Boolean {
        return !value.isConnected || !value.isValidated || value.isNotRoaming
    }

    companion object {
        init {
            LogTags.createTag("NetworkNotRoamingCtrlr")
        }
    }
}
