package unnamed

import android.widget.ProgressBar
import android.widget.TextView
import com.zenbevex.superapp.pro.R
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * A duplicate-photos action's progress tick (0 to 25000): the percent, the bar, and in the status
 * line the item that the bar's position points at (one each `step` ticks). Once the view model is
 * done, the animator finishes at 99 percent.
 */
class ScanProgressCallback(
    private val percentText: Ref.ObjectRef<TextView?>,
    private val progressBar: Ref.ObjectRef<ProgressBar?>,
    private val items: Ref.ObjectRef<List<Any>>,
    private val action: Int,
    private val step: Int,
    private val lastIndex: Ref.IntRef,
    private val fragment: DuplicatePhotosFragment,
    private val statusText: Ref.ObjectRef<TextView?>,
) : (Long) -> Unit {

    override fun invoke(progress: Long) {
        val percent = (progress * 100 / 25000L).toInt()
        percentText.element?.text = "$percent%"
        progressBar.element?.progress = progress.toInt()
        val list = items.element
        if (list.isNotEmpty()) {
            val index = (progress.toInt() / step).coerceIn(0, list.size - 1)
            if (lastIndex.element != index) {
                lastIndex.element = index
                val item = list[index].toString()
                statusText.element?.text = if (action == R.raw.photos_action_search) {
                    fragment.getString(R.string.search) + ": " + item
                } else {
                    fragment.getString(R.string.delete) + ": " + File(item).name
                }
            }
        }
        if (percent >= 99 && fragment.viewModel.isDone()) {
            fragment.progressAnimator?.finish()
        }
    }
}

/** Ends a duplicate-photos action's progress: the screen shows what the action left. */
class ScanFinishCallback(private val fragment: DuplicatePhotosFragment, private val action: Int) : () -> Unit {
    override fun invoke() {
        fragment.onActionFinished(action)
    }
}
