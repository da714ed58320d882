package unnamed

/** The result of an e-mail check (also called Profile): the leaks found and whether there are any. */
data class EmailThreatsState(
    val leaks: List<EmailLeak>,
    val hasLeaks: Boolean,
)
