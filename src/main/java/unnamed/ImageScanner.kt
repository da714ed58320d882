package unnamed

/** Where a duplicate-photos scan stands: its stage and how many image pairs it compared. */
data class ScanProgress(val stage: Stage = Stage.LISTING, val compared: Long = 0L) {
    enum class Stage { LISTING, COMPARING }

    /** The big-files search's last progress tick (ProgressUpdater). */
    @JvmField
    var current: Long = 0L

    /** The search's work is done. */
    @JvmField
    var finished: Boolean = false

    @JvmField
    val reporter = ProgressReporter()
}

/** Holds the running scan's progress; writers replace the whole state under the holder's lock. */
class ImageScanner {
    val progress = Progress()

    class Progress {
        @Volatile
        var state = ScanProgress()
    }
}

/** Hands DuplicateImageFinder the scanner whose progress it reports. */
class ScanProgressHandler(val scanner: Any)

/** Told each file the finder hashes; the screen's status line shows it. */
class ScanFileCallback(private val onFile: (String) -> Unit) {
    fun invoke(path: String) = onFile(path)
}
