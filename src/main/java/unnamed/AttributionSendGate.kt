package unnamed

/**
 * The MMP attribution sends, one at a time through [GuardedRunner]: nothing goes once the
 * attribution was sent ([isSent]); the main attribution goes only when it is retrieved, the
 * install-id placeholder only while no attribution was sent. The send itself records an accepted
 * attribution, so markSent is not run here.
 */
class AttributionSendGate(
    isSent: () -> Boolean,
    @Suppress("UNUSED_PARAMETER") markSent: () -> Unit,
) {
    private val runner = GuardedRunner(isSent, isSent)

    suspend fun send(isMain: Boolean, isRetrieved: Boolean, block: suspend () -> Unit) =
        runner(isMain, isRetrieved, block)
}
