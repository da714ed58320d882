/*
 * Reacts to view events from the fragment's view model. A binding-update event resets the content
 * view, clears the fragment and view-model result state, stops the task runner and resumes
 * scanning. It does this only when the binding, the view and a non-destroyed view lifecycle are
 * all available. Every other outcome goes to the loggers and to an Analytics event carrying the
 * fragment name. Skip events also carry whether the binding and view are null and the lifecycle
 * state. A refresh event cancels the task runner and reloads through the view model.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

class BindingUpdateCollector<T>(private val fragment: SystemFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for anything that is not a NavigationViewModel.ViewEvent,
        // so the flow must carry only these events.
        val event = value as NavigationViewModel.ViewEvent
        val isUpdate = event is NavigationViewModel.ViewEvent.ViewEventBindingUpdate
        if (isUpdate) {
            var binding: FragmentBinding4?
            try {
                binding = fragment.binding
            } catch (e: Exception) {
                ErrorLogger.log(SystemFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
                val instance = AnalyticsTracker.instance
                val simpleName = SystemFragment::class.java.simpleName
                val fragmentPair = Pair("fragment", simpleName)
                val message = e.message
                // A null exception message is reported as "unknown", so the event always has an
                // error value.
                val errorMessage = if (message != null) message else "unknown"
                val errorPair = Pair("error", errorMessage)
                val error_type = e.javaClass.simpleName
                val errorTypePair = Pair("error_type", error_type)
                val it = e
                val stackTraceString = Log.getStackTraceString(it)
                val stackTracePair = Pair("stackTrace", stackTraceString)
                val list = listOf(fragmentPair, errorPair, errorTypePair, stackTracePair)
                // The four pairs are spread into n65.h, and its result is sent as the event's
                // parameters.
                val params = n65.h(*list.toTypedArray())
                instance.logEvent("binding_getter_error", params)
                binding = null
            }
            val viewPresent = fragment.view != null
            // Default lifecycle label for the analytics event; it stays when the state cannot be
            // read.
            var name = "UNAVAILABLE"
            if (binding != null && viewPresent) {
                // If reading the view lifecycle owner throws, the state becomes null, and a null
                // state is handled like DESTROYED: no reset happens.
                var viewLifecycleState: Lifecycle.State?
                try {
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    val lifecycle = viewLifecycleOwner.lifecycle
                    viewLifecycleState = lifecycle.currentState
                } catch (e: Exception) {
                    viewLifecycleState = null
                }
                if (viewLifecycleState != null && viewLifecycleState != Lifecycle.State.DESTROYED) {
                    // All steps share one try in this order. If resetting the content view throws,
                    // dataApplied, lastResult and the task runner are left unchanged, scanning is
                    // not resumed, and the error is reported as "binding_block_error".
                    try {
                        val contentView = binding.contentView
                        contentView.reset()
                        fragment.dataApplied = false
                        val model = fragment.viewModel
                        model.lastResult = null
                        val taskRunner = model.taskRunner
                        taskRunner.setRunning(false)
                        fragment.resumeScanning()
                    } catch (e: Exception) {
                        ErrorLogger.log(SystemFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                        val instance = AnalyticsTracker.instance
                        val simpleName = SystemFragment::class.java.simpleName
                        val fragmentPair = Pair("fragment", simpleName)
                        val message = e.message
                        val errorMessage = if (message != null) message else "unknown"
                        val errorPair = Pair("error", errorMessage)
                        val error_type = e.javaClass.simpleName
                        val errorTypePair = Pair("error_type", error_type)
                        val it = e
                        val stackTraceString = Log.getStackTraceString(it)
                        val stackTracePair = Pair("stackTrace", stackTraceString)
                        val list = listOf(fragmentPair, errorPair, errorTypePair, stackTracePair)
                        val params = n65.h(*list.toTypedArray())
                        instance.logEvent("binding_block_error", params)
                    }
                } else {
                    // Binding and view are both present here, so binding_null and view_null are
                    // always "false". lifecycle_state is "DESTROYED", or "UNAVAILABLE" when the
                    // state could not be read.
                    WarningLogger.log(SystemFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                    val instance = AnalyticsTracker.instance
                    val simpleName = SystemFragment::class.java.simpleName
                    val fragmentPair = Pair("fragment", simpleName)
                    val bindingNullPair = Pair("binding_null", "false")
                    val view_null = (!viewPresent).toString()
                    val viewNullPair = Pair("view_null", view_null)
                    if (viewLifecycleState != null) {
                        val stateName = viewLifecycleState.name
                        name = stateName
                    }
                    val lifecycleStatePair = Pair("lifecycle_state", name)
                    val list = listOf(fragmentPair, bindingNullPair, viewNullPair, lifecycleStatePair)
                    val params = n65.h(*list.toTypedArray())
                    instance.logEvent("binding_update_skipped", params)
                }
            } else {
                // Reached when the binding is null, including after a failed getter, or when the
                // fragment has no view.
                val bindingPresent = binding != null
                val simpleName = SystemFragment::class.java.simpleName
                val stringBuilder = "withBinding skipped (binding=$bindingPresent, viewPresent=$viewPresent) in "
                WarningLogger.log(stringBuilder, simpleName, "BaseFragment")
                val instance = AnalyticsTracker.instance
                val simpleName_1 = SystemFragment::class.java.simpleName
                val fragmentPair = Pair("fragment", simpleName_1)
                val binding_null = (binding == null).toString()
                val bindingNullPair = Pair("binding_null", binding_null)
                val view_null = (!viewPresent).toString()
                val viewNullPair = Pair("view_null", view_null)
                // With a view, the label is the current lifecycle state name, and it stays
                // "UNAVAILABLE" if reading it throws; without a view it is "NO_VIEW". Example: a
                // null binding with a view in STARTED gives binding_null "true", view_null "false"
                // and lifecycle_state "STARTED".
                if (viewPresent) {
                    try {
                        val viewLifecycleOwner = fragment.viewLifecycleOwner
                        val lifecycle = viewLifecycleOwner.lifecycle
                        val currentState = lifecycle.currentState
                        val stateName = currentState.name
                        name = stateName
                    } catch (e: Exception) {
                        // ignore
                    }
                } else {
                    name = "NO_VIEW"
                }
                val lifecycleStatePair = Pair("lifecycle_state", name)
                val list = listOf(fragmentPair, bindingNullPair, viewNullPair, lifecycleStatePair)
                val params = n65.h(*list.toTypedArray())
                instance.logEvent("binding_update_skipped", params)
            }
        } else if (event is NavigationViewModel.ViewEvent.ViewEventRefresh) {
            // The task runner is cancelled before reload is called, so a running task is stopped
            // before the fragment is reloaded.
            val model = fragment.viewModel
            model.taskRunner.cancel()
            val navigator = fragment.viewModel
            navigator.reload(fragment)
        } else {
            // Any ViewEvent other than these two subtypes throws NoWhenBranchMatchedException out
            // of emit, which ends the collection.
            throw NoWhenBranchMatchedException()
        }
    }
}
