package unnamed

/** Work put off until later; perform() runs it. */
class PendingWork(private val work: () -> Unit) {
    fun perform() {
        work()
    }
}
