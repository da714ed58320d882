package unnamed

import android.content.res.ColorStateList

/**
 * Each tick of the category screen's progress animation (DispatchCallable case 0): the bar moves one
 * unit per elapsed millisecond from the last shown percent, and the percent text follows, taking the
 * category colour from 50% on.
 */
class ProgressUpdateListener(
    private val progressTotal: Int,
    private val lastShown: Int,
    private val duration: Long,
    private val fragment: CategoryFragment,
    private val color: Int,
) : (Long) -> Unit {
    override fun invoke(elapsed: Long) {
        val binding = fragment.binding ?: return
        binding.progressBar.progress = (fragment.initialProgressMax / 100.0 * lastShown + elapsed).toInt()
        val percent = if (duration > 0L) {
            (lastShown + (progressTotal - lastShown) * elapsed / duration).toInt().coerceAtMost(progressTotal)
        } else {
            progressTotal
        }
        binding.percentText.text = "$percent%"
        if (percent >= 50) {
            binding.percentText.setTextColor(color)
            binding.progressBar.progressTintList = ColorStateList.valueOf(color)
        }
    }
}

/** The end of that animation: the bar and text show the new total. */
class ProgressEndListener(
    private val progressTotal: Int,
    private val lastShown: Int,
    private val fragment: CategoryFragment,
) : () -> Unit {
    override fun invoke() {
        val binding = fragment.binding ?: return
        binding.progressBar.progress = (fragment.initialProgressMax / 100.0 * progressTotal).toInt()
        binding.percentText.text = "$progressTotal%"
    }
}
