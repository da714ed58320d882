/*
 * Decides what the duplicate-contacts fragment shows when MainActivity reports that the result
 * flow has finished. A stored pending navigation is handled first. Otherwise, with contacts
 * permission, it picks the merge-ready or merge-result screen, marks the task completed in
 * CompressionStats and AppSession, and hands intent extras to the view model. Without permission
 * it logs an analytics event and offers a native ad. It then fills the binding with an empty
 * no-permission state when the view lifecycle allows, and finally shows the empty state.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.lang.ref.WeakReference

class ActionCompleteListener(
    private val reference: WeakReference<DuplicateContactsFragment>,
    private val priority: Int,
    private val fragment: DuplicateContactsFragment
) : MainActivity.ActivityCallback {

    override fun onComplete() {
        // If the weakly held fragment has been collected, the callback does nothing.
        val target = reference.get() ?: return
        // A stored navigation request takes precedence. It is cleared before the list is shown so
        // it is used only once, and all permission handling below is skipped.
        val pending = target.pendingNavigation
        if (pending != null) {
            target.pendingNavigation = null
            target.showDuplicatesList(pending.titleRes, pending.dataset, true)
            return
        }
        // With permission, one merge screen is chosen and the task is marked complete. This branch
        // returns before the empty-state work below.
        if (target.viewModel.hasContactsPermission()) {
            // No groups at all goes straight to the result screen.
            if (target.viewModel.totalGroupCount() == 0) {
                target.showMergeResult()
            } else {
                val adapter = target.adapter
                if (adapter != null) {
                    val mergeReadyList = adapter.items
                    // The adapter was just seen non-null, so the second term is 0 ≤ 0 and the
                    // outcome rests on the item count: 0 items gives the result screen.
                    val nothingToMerge = mergeReadyList.size <= 0 &&
                        (if (target.adapter != null) 0L else null)!! <= 0L
                    if (nothingToMerge) {
                        target.showMergeResult()
                    } else if (target.adapter?.items?.size == 0) {
                        target.showMergeResult()
                    } else if (priority == R.raw.contacts_action_search) {
                        target.showMergeReady()
                    } else {
                        target.showMergeResult()
                    }
                } else {
                    target.showMergeResult()
                }
            }
            // Completion is recorded through the constructor's fragment rather than target, after
            // whichever screen was chosen.
            CompressionStats.markTaskCompleted(
                fragment.safeContext,
                CompressionStats.DUPLICATE_CONTACTS_TASK_TODAY_COMPLETED
            )
            AppSession.DUPLICATE_CONTACTS.isCompleted = true
            fragment.viewModel.handleIntentExtras(target, ScreenType.CONTACTS)
            return
        }
        // Without permission, extras are handled, the event is logged and an ad is offered before
        // the view is filled in.
        fragment.viewModel.handleIntentExtras(target, ScreenType.CONTACTS)
        AnalyticsTracker.instance.logEvent("fake_dcontacts_result")
        target.showNativeAdIfReady()

        // A failing binding getter is logged and reported, then becomes null, so the update below
        // is skipped instead of throwing.
        val binding = try {
            target.binding
        } catch (e: Exception) {
            ErrorLogger.log(
                DuplicateContactsFragment::class.java,
                "withBinding getter failed in ",
                "BaseFragment",
                e
            )
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to DuplicateContactsFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        val viewPresent = target.view != null
        if (binding != null && viewPresent) {
            // Reading the view lifecycle can throw. In that case the state is null, which skips
            // the update just like DESTROYED.
            val lifecycleState = try {
                target.viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                try {
                    // Turns the screen into the empty no-permission state. The loader, list and
                    // result container are hidden, the empty container and result panel are shown,
                    // and the back, next and overlay clicks go to the fragment.
                    DuplicateContactsFragment.removeLoadingAnimation(binding)
                    binding.loadingContainer.loadingIndicator.visibility = View.GONE
                    binding.emptyContainer.visibility = View.VISIBLE
                    binding.contentList.visibility = View.GONE
                    binding.resultContainer.visibility = View.GONE
                    binding.icon.setImageResource(R.drawable.no_permissions_action_contacts)
                    binding.message.text =
                        target.getStringSafe(R.string.no_duplicate_contacts_found)
                    binding.footer.visibility = View.GONE
                    binding.backButton.setOnClickListener(
                        SafeClickListener {
                            target.onBackPressed()
                        }
                    )
                    binding.okButton.text =
                        target.getStringSafe(R.string.next)
                    binding.okButton.setOnClickListener(
                        SafeClickListener {
                            target.onNextPressed()
                        }
                    )
                    binding.resultPanel.visibility = View.VISIBLE
                    binding.resultPanel.setOnClickListener(
                        SafeClickListener {
                            target.onOverlayPressed()
                        }
                    )
                } catch (e: Exception) {
                    // A failure partway through leaves the views partly updated. It is logged and
                    // reported, not rethrown.
                    ErrorLogger.log(
                        DuplicateContactsFragment::class.java,
                        "withBinding ERROR in ",
                        "BaseFragment",
                        e
                    )
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to DuplicateContactsFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                WarningLogger.log(
                    DuplicateContactsFragment::class.java,
                    "withBinding skipped (lifecycle destroyed) in ",
                    "BaseFragment"
                )
                // Binding and view are both present here, so binding_null and view_null are always
                // "false" and only the lifecycle state varies.
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to DuplicateContactsFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            WarningLogger.log(
                "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in ",
                DuplicateContactsFragment::class.java.simpleName,
                "BaseFragment"
            )
            // lifecycle_state is "NO_VIEW" without a view, or else the current state name, or
            // "UNAVAILABLE" if reading it throws.
            AnalyticsTracker.instance.logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to DuplicateContactsFragment::class.java.simpleName,
                    "binding_null" to (binding == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to if (viewPresent) {
                        try {
                            target.viewLifecycleOwner.lifecycle.currentState.name
                        } catch (e: Exception) {
                            "UNAVAILABLE"
                        }
                    } else {
                        "NO_VIEW"
                    }
                )
            )
        }
        // Runs on every no-permission path, whether or not the binding update above happened.
        target.showEmptyState()
    }
}
