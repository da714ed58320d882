/*
 * Applies a prepared informer adapter and item list to a CategoryFragment's recycler. The fragment
 * is reached through a weak reference, so a collected fragment ends the work with null. The block
 * reads the binding, checks that a view exists and that the view lifecycle is present and not
 * DESTROYED, then sets the adapter and scrolls to a position near the middle of the int range.
 * Each skipped or failed step is logged and sent as an analytics event instead of being thrown. On
 * every path with a live fragment it then updates the informers preference and may start
 * auto-scrolling.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference

class ApplyAdapterSuspend(private val ref: WeakReference<CategoryFragment>, private val adapter: InformerAdapter, private val list: ArrayList<InformerType>) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // Returns null, with no logging, when the fragment has been collected; every other path
        // ends by returning Unit.
        val fragment: CategoryFragment = this@ApplyAdapterSuspend.ref.get() ?: return null
        // The binding getter may throw; the failure is logged and reported, and binding becomes
        // null so the outer else branch reports the skip.
        val binding: ProgressViews? = try {
            fragment.binding
        } catch (e: Exception) {
            ErrorLogger.log(CategoryFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent(
                    "binding_getter_error",
                    mapOf(
                            Pair("fragment", CategoryFragment::class.java.simpleName),
                            Pair("error", e.message ?: "unknown"),
                            Pair("error_type", e.javaClass.simpleName),
                            Pair("stackTrace", Log.getStackTraceString(e))
                    )
            )
            null
        }
        // The view check is taken once and reused both for the branch choice and for the view_null
        // value in every analytics event.
        val hasView: Boolean = fragment.view != null
        if (binding != null && hasView) {
            val recycler: RecyclerView = binding.informersRecycler
            var state: Lifecycle.State? = null
            try {
                state = fragment.viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                // The view lifecycle owner may be unavailable; treated as no state.
            }
            // Any state other than DESTROYED, INITIALIZED included, lets the adapter be applied; a
            // null state from a failed read goes to the skip branch.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    recycler.adapter = this@ApplyAdapterSuspend.adapter
                    if (this@ApplyAdapterSuspend.list.isNotEmpty()) {
                        // Start near the middle of the range, aligned to the first item.
                        val centerPosition: Int = Int.MAX_VALUE / 2
                        // The isNotEmpty check keeps rem from dividing by zero; with 10 items,
                        // 1073741823 rem 10 is 3, so the target is 1073741820, an exact multiple
                        // of 10.
                        recycler.scrollToPosition((centerPosition - centerPosition.rem(this@ApplyAdapterSuspend.list.size)))
                    }
                } catch (e: Exception) {
                    // Failures from setting the adapter or scrolling are logged and reported as
                    // binding_block_error, never rethrown, so the steps after the branch still
                    // run.
                    ErrorLogger.log(CategoryFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                    AnalyticsTracker.instance.logEvent(
                            "binding_block_error",
                            mapOf(
                                    Pair("fragment", CategoryFragment::class.java.simpleName),
                                    Pair("error", e.message ?: "unknown"),
                                    Pair("error_type", e.javaClass.simpleName),
                                    Pair("stackTrace", Log.getStackTraceString(e))
                            )
                    )
                }
            } else {
                // Reached when the state read failed or is DESTROYED; binding_null is fixed to
                // false because this branch is only entered with a non-null binding.
                WarningLogger.log(CategoryFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                AnalyticsTracker.instance.logEvent(
                        "binding_update_skipped",
                        mapOf(
                                Pair("fragment", CategoryFragment::class.java.simpleName),
                                Pair("binding_null", "false"),
                                Pair("view_null", (!hasView).toString()),
                                Pair("lifecycle_state", state?.name ?: "UNAVAILABLE")
                        )
                )
            }
        } else {
            // Reached when the binding is null or there is no view; the lifecycle state is read
            // again only when a view exists, falling back to UNAVAILABLE or NO_VIEW.
            WarningLogger.log(
                    "withBinding skipped (binding=${binding != null}, viewPresent=$hasView) in ",
                    CategoryFragment::class.java.simpleName,
                    "BaseFragment"
            )
            AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                            Pair("fragment", CategoryFragment::class.java.simpleName),
                            Pair("binding_null", (binding == null).toString()),
                            Pair("view_null", (!hasView).toString()),
                            Pair(
                                    "lifecycle_state",
                                    if (hasView) {
                                        try {
                                            fragment.viewLifecycleOwner.lifecycle.currentState.name
                                        } catch (e: Exception) {
                                            "UNAVAILABLE"
                                        }
                                    } else {
                                        "NO_VIEW"
                                    }
                            )
                    )
            )
        }
        // Runs after both success and skip paths, passing the fragment's current expanded flag and
        // false.
        fragment.updateInformersPref(fragment.informersExpanded, false)
        // Auto-scrolling only starts while the informers are expanded and the fragment is resumed.
        if (fragment.informersExpanded && fragment.isResumed) {
            fragment.startAutoScrolling()
        }
        return Unit
    }

}
