/*
 * Sets the view model's isScanning flag to false; run does nothing else.
 */
package unnamed

class WifiScanResetJob(
    private val viewModel: WifiSecurityViewModel
) {
    suspend fun run() {
        viewModel.isScanning.set(false)
    }
}
