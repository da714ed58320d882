package unnamed

import androidx.fragment.app.Fragment

/** Runs an action on the main thread once the fragment's view is laid out; without a view, never. */
object ScheduleAddRunnable {
    @JvmStatic
    fun post(fragment: Fragment, action: () -> Unit) {
        fragment.view?.post { action() }
    }
}

/**
 * One tick of the big-files search's progress run (LoadingStarter): the bar moves to the elapsed
 * time, and every step milliseconds the next file of the run is named under it. counter holds the
 * index of the file last named (-1 before the first).
 */
class LoadingTick(
    private val fragment: BigFilesFragment,
    private val actionId: Int,
    private val files: List<*>,
    private val counter: ax6,
    private val step: Int,
) : (Long) -> Unit {
    override fun invoke(elapsed: Long) {
        val binding = fragment.binding ?: return
        binding.progressBar.progress = elapsed.toInt()
        val index = (elapsed / step).toInt()
        if (index > counter.c && index < files.size) {
            counter.c = index
            val file = files[index] as? FileItem ?: return
            binding.statusView.text = file.path
        }
    }
}
