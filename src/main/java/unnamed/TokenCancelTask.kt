package unnamed

/**
 * Posted by CancellationHandler when an ad load's job is cancelled: the load's token goes
 * inactive, so its late results are dropped, and the waterfall timer task runs (it cancels the
 * timer only while that timer is still the current one).
 */
class TokenCancelTask(
    private val token: LoadToken,
    private val task: CancelIfCurrentTask?
) : () -> Unit {
    override fun invoke() {
        token.active = false
        task?.invoke()
    }
}
