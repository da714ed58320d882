/*
 * run sets the view model's checking flag to false and clears its leak result and error message.
 */
package unnamed

class PasswordLeaksCheckCoroutine(
    private val viewModel: PasswordHackingViewModel
) {
    fun run() {
        viewModel.isChecking.update(false)
        viewModel.leakResult.update(null)
        viewModel.errorMessage.update(null)
    }
}
