package unnamed

/** The last progress reported for a run, out of its total (25000 for the cleaners' progress runs). */
class ProgressReporter {
    var current = 0L
        private set
    var total = 0L
        private set

    fun update(current: Long, total: Long) {
        this.current = current
        this.total = total
    }
}
