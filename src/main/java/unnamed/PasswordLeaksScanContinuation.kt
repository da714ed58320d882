/*
 * Asks the fragment's view model to scan leaks for the given email.
 */
package unnamed

internal suspend fun PasswordHackingFragment.startScan(email: String) {
    viewModel.scanLeaks(email)
}
