/*
 * Hands an ad result to a cleaner operation and finishes it, but only if the operation is still on
 * the same generation and in AD status.
 */
package unnamed

class CompleteAdOperation(
    private val operation: CleanerState,
    private val generation: Long,
    private val adState: FragmentAdTracker.AdState
) {

    operator fun invoke() {
        if (operation.generation == generation && operation.status == CleanerState.CleanerStatus.AD) {
            operation.adResult = adState
            operation.setStatus(CleanerState.CleanerStatus.RESULT)
            operation.finishOperation()
        }
    }
}
