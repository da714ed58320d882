package unnamed

// Coroutine body that asks the fragment's view model to update the database.
internal class StartDatabaseUpdateCoroutine(
    val fragment: PasswordHackingFragment,
) {
    /**
     * Reads fragment.viewModel each run and suspends until updateDatabase returns.
     */
    suspend fun invokeSuspend() {
        fragment.viewModel.updateDatabase()
    }
}
