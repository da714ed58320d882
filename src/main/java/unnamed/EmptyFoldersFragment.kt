package unnamed

import android.os.Environment
import androidx.lifecycle.Observer
import com.zenbevex.superapp.pro.R
import java.io.File
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class EmptyFoldersFragment {
    private suspend fun collectNavigationEvents() {
        viewModel.events.collect(EmptyFoldersStateCollector())
    }
    private suspend fun collectRefreshes() {
        viewModel.deleteTask.upstream.upstream.collect(EmptyFoldersRefreshCollector())
    }
    private suspend fun loadFolders(): List<FolderItem> {
        return withContext(Dispatchers.IO) {
            // listFiles returns null when the path is unreadable or not a directory, so that case
            // gives an empty list.
            File(Environment.getExternalStorageDirectory().path).listFiles()
                ?.map { file -> FolderItem(file.name, file.path) } ?: emptyList()
        }
    }
    private suspend fun showLoadingAnimation(animationRes: Int) {

        // The delete animation walks the folders the user selected. Any other animation lists the
        // top level of external storage.
        val list: List<FolderItem> = if (animationRes == R.raw.cleaner_action_delete) {
            viewModel.selectedFolders
        } else {
            loadFolders()
        }
        // Share of the 25 s animation per folder, never below 1
        val max = Math.max(list.size, 1)
        // For example, 4 folders give ceil(25000 / 4) = 6250 ms each. With no folders, max stays
        // 1, so the whole 25000 ms goes to one step.
        val ceil = Math.ceil(25000.0 / max).toInt()
        val max2 = Math.max(ceil, 1)
        val clickOption = ClickOption()
        clickOption.selectedIndex = -1
        isLoading = false
        val ViewLifecycleOwner = getViewLifecycleOwner()
        // Starting from the task's elapsed time lets the progress carry on where it stopped rather
        // than restart.
        val animator = ProgressAnimator(
            ViewLifecycleOwner,
            25000L,
            ProgressUpdateCallback(
                this@EmptyFoldersFragment,
                animationRes,
                list,
                max2,
                clickOption
            ),
            ActionRunner3(this@EmptyFoldersFragment, 0),
            viewModel.deleteTask.elapsedMillis
        ).also { it.start() }

        progressAnimator = animator
        // Both the animator and the animation view are paused, so a paused task shows frozen
        // progress.
        if (viewModel.deleteTask.isPaused) {
            progressAnimator?.pause()
            binding?.animationView?.pauseAnimation()
        }
    }

    class ConsumerFunctionAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(t: Any?) {
            function(t)
        }

        /**
         * Any observer adapter wrapping the same function counts as equal. This lets two adapters
         * built from one lambda match each other.
         */
        override fun equals(other: Any?): Boolean {
            var result = false
            if (other is Observer<*> && other is FunctionAdapter) {
                result = function.equals(other.functionDelegate)
            }
            return result
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override val functionDelegate: Function<*>
            get() = function
    }

    inner class EmptyFoldersRefreshCollector : FlowCollector<Long> {

        override suspend fun emit(value: Long) {
            updateUi()
        }
    }

    inner class EmptyFoldersStateCollector : FlowCollector<NavigationViewModel.ViewEvent> {

        override suspend fun emit(value: NavigationViewModel.ViewEvent) {
            if (value is NavigationViewModel.ViewEvent.ViewEventBindingUpdate) {
                isExiting = false
                viewModel.activityRef = null
                viewModel.deleteTask.setRunning(false)
                // The task is marked as not running before refreshIfIdle, so that check sees it as
                // stopped.
                refreshIfIdle()
            } else if (value is NavigationViewModel.ViewEvent.ViewEventRefresh) {
                viewModel.deleteTask.reset()
                viewModel.routeIntent(this@EmptyFoldersFragment)
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
