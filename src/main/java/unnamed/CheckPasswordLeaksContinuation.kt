/*
 * Records a finished leak check: it publishes the count, the flag and completion to the view
 * model, then stores the time and whether leakCount was above zero.
 */
package unnamed

fun applyLeakCheckResult(
    viewModel: PasswordHackingViewModel,
    leakCount: Int,
    leaked: Boolean
) {
    with(viewModel) {
        _leakCount.setValue(leakCount)
        _isLeaked.setValue(leaked)
        _isCheckComplete.setValue(true)
        prefs.putLong(
            key = "PASSWORD_LEAKS_LAST_CHECK_TIME",
            value = System.currentTimeMillis()
        )
        prefs.putBoolean(
            key = "PASSWORD_LEAKS_LAST_CHECK_RESULT",
            value = leakCount > 0
        )
    }
}
