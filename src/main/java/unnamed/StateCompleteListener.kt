/*
 * Updates the photo compression screen when an activity callback reports completion, choosing the
 * views to show from the processing state it was created with. COMPRESS closes the loader and
 * shows results, the image list or an empty state. SEARCH either marks the task and screen
 * completed and shows the list, or builds a completed layout with next and back actions. All view
 * changes go through withBinding, which applies them only while the fragment's view and view
 * lifecycle are alive and logs and reports each skipped or failed update.
 */
package unnamed

import android.util.Log
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import unnamed.PhotoCompressionFragment.ProcessingState

class StateCompleteListener(
    private val state: ProcessingState,
    private val fragment: PhotoCompressionFragment
) : MainActivity.ActivityCallback {

    override fun onComplete() {
        when (state) {
            ProcessingState.COMPRESS -> {
                // The loader job is cancelled before the loading dialog is dismissed, so the job
                // does not keep running after its dialog is gone.
                fragment.loaderJob?.cancel()
                fragment.getMainActivity()?.dismissLoading()

                fragment.withBinding {
                    contentLayout.isVisible = false
                    summaryText.isVisible = fragment.viewModel.hasStoragePermission()
                }

                // Processed results take priority. For example, 3 compressed images show the
                // result even when the list has items. With 0 compressed and 5 items the list is
                // shown, and with no adapter the item count is taken as 0, giving the empty state.
                if (fragment.viewModel.lastBatchResult.compressedCount > 0) fragment.showProcessedResult()
                else if ((fragment.imageAdapter?.items?.size ?: 0) > 0) fragment.showImageList()
                else fragment.showEmptyState()
            }
            ProcessingState.SEARCH -> {
                fragment.withBinding {
                    contentLayout.isVisible = false
                    wrapper.root.isVisible = false
                    stateIconView.isVisible = false
                    summaryText.isVisible = fragment.viewModel.hasStoragePermission()
                }

                // The permission check chooses between the normal list outcome and the completed
                // layout.
                if (fragment.viewModel.hasStoragePermission()) {
                    // The stats write needs a host context, so it runs only when the fragment is
                    // attached. The screen is marked completed either way.
                    if (fragment.activity != null && fragment.isAdded) {
                        CompressionStats.markTaskCompleted(fragment.hostContext(), CompressionStats.PHOTO_COMPRESSION_TASK_TODAY_COMPLETED)
                    }
                    NavigationViewModel.markScreenCompleted(fragment, ScreenType.PHOTO_COMPRESSION)

                    if ((fragment.imageAdapter?.items?.size ?: 0) > 0) fragment.showImageList()
                    else fragment.showEmptyState()
                } else {
                    fragment.loaderJob?.cancel()
                    fragment.getMainActivity()?.dismissLoading()

                    // The fragment's completed-state setup runs before the views below are
                    // rearranged.
                    fragment.prepareCompletedState()
                    fragment.withBinding {
                        rightRow.isVisible = false
                        contentLayout.isVisible = false
                        primaryRow.isVisible = true
                        subtitleText.isVisible = false
                        spacerView.isVisible = false
                        summaryText.isVisible = false
                        actionsRow.isVisible = false
                        chevronView.setImageResource(R.drawable.no_permissions_action_junk)
                        captionText.text = fragment.getString(R.string.image_compression_completed)
                        detailText.isVisible = false

                        leftRow.isVisible = true
                        buttonText.text = fragment.getString(R.string.next)

                        // Both click handlers are wrapped in SafeClickListener.
                        // onCompletedViewsBound runs after the next button is set up and before
                        // the back row gets its listener.
                        buttonText.setOnClickListener(SafeClickListener(NextClickAction(fragment, 2)))
                        fragment.onCompletedViewsBound()
                        leftRow.setOnClickListener(SafeClickListener(BackToAction(fragment, 2)))
                    }
                    // Called after withBinding returns, so it runs even when the view update was
                    // skipped.
                    fragment.finishCompletion()
                }
            }
        }
    }
}

/**
 * Runs [block] on the binding only while the view exists and its lifecycle is not destroyed.
 * Failures and skipped updates are logged and reported to analytics.
 */
private inline fun PhotoCompressionFragment.withBinding(block: FragmentImageCompressionBinding.() -> Unit) {
    // Reading the binding may throw. The error is logged and reported, and the binding is then
    // treated as absent.
    val currentBinding: FragmentImageCompressionBinding? = try {
        binding
    } catch (e: Exception) {
        ErrorLogger.log(PhotoCompressionFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
        AnalyticsTracker.instance.logEvent(
            "binding_getter_error",
            mapOf(
                "fragment" to PhotoCompressionFragment::class.java.simpleName,
                "error" to (e.message ?: "unknown"),
                "error_type" to e.javaClass.simpleName,
                "stackTrace" to Log.getStackTraceString(e)
            )
        )
        null
    }
    // A binding without a view, or a view without a binding, both lead to the skip branch.
    val viewPresent = view != null

    if (currentBinding != null && viewPresent) {
        // A lifecycle state that cannot be read becomes null and is handled the same way as
        // DESTROYED.
        val lifecycleState: Lifecycle.State? = try {
            viewLifecycleOwner.lifecycle.currentState
        } catch (e: Exception) {
            null
        }
        // The block runs in every state except DESTROYED, including INITIALIZED and CREATED.
        if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
            try {
                // An exception thrown by the block is caught, logged and reported, so callers
                // continue after a failed update.
                currentBinding.block()
            } catch (e: Exception) {
                ErrorLogger.log(PhotoCompressionFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                AnalyticsTracker.instance.logEvent(
                    "binding_block_error",
                    mapOf(
                        "fragment" to PhotoCompressionFragment::class.java.simpleName,
                        "error" to (e.message ?: "unknown"),
                        "error_type" to e.javaClass.simpleName,
                        "stackTrace" to Log.getStackTraceString(e)
                    )
                )
            }
        } else {
            // Reached only when the view is present, so the view_null value reported here is
            // false.
            WarningLogger.log(PhotoCompressionFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
            AnalyticsTracker.instance.logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to PhotoCompressionFragment::class.java.simpleName,
                    "binding_null" to "false",
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE")
                )
            )
        }
    } else {
        // The skip warning records which of the binding and the view was missing.
        WarningLogger.log(
            "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in ",
            PhotoCompressionFragment::class.java.simpleName,
            "BaseFragment"
        )
        // The lifecycle state is read only when a view exists. Otherwise NO_VIEW is reported, and
        // a failed read is reported as UNAVAILABLE.
        val lifecycleStateName = if (viewPresent) {
            try {
                viewLifecycleOwner.lifecycle.currentState.name
            } catch (e: Exception) {
                "UNAVAILABLE"
            }
        } else {
            "NO_VIEW"
        }
        AnalyticsTracker.instance.logEvent(
            "binding_update_skipped",
            mapOf(
                "fragment" to PhotoCompressionFragment::class.java.simpleName,
                "binding_null" to (currentBinding == null).toString(),
                "view_null" to (!viewPresent).toString(),
                "lifecycle_state" to lifecycleStateName
            )
        )
    }
}
