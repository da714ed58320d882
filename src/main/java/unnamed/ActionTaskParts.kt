package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** The private folder's gallery items as read for its list (ActionTask kind 2 shows them). */
class ListState(@JvmField val items: List<SecretGalleryItemModel>)

/** Kind 2: true for a schedule with the same id as [item], so that one is dropped (ActionTask). */
class MatchPredicate(private val item: ScheduleItem, private val kind: Int) : (ScheduleItem) -> Boolean {
    override fun invoke(other: ScheduleItem): Boolean = other.id == item.id
}

/** Runs a screen's follow-up task on its lifecycle scope, after the current UI work. */
object UiTasks {
    @JvmStatic
    fun launch(fragment: androidx.fragment.app.Fragment, task: () -> Any?) {
        fragment.lifecycleScope.launch { task() }
    }
}
