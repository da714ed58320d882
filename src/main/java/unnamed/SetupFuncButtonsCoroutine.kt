/*
 * Builds the home screen's list of category views on the main thread and may slip one informers
 * view in at a random position. The suspend function holds the fragment only through a weak
 * reference, so if the fragment is released before the main dispatcher runs the block, no views
 * are added. Every addView goes through a local withBinding helper. It first checks the binding,
 * the view and the view lifecycle. It reports failures or skips to the error, warning or debug
 * logger and to analytics, and it swallows exceptions so one failed view does not stop the rest.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.pro.presentation.app.App
import java.lang.ref.WeakReference
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setupFuncButtonsCoroutine(fragment: HomeFragment, context: Context) {
        // Only a weak reference is kept across the dispatcher switch, so this coroutine does not
        // keep the fragment alive by itself.
        val fragmentRef = WeakReference(fragment)
        withContext(Dispatchers.Main) {
            // Shadows the parameter with the dereferenced fragment; if it is gone, the whole block
            // returns early and nothing is added.
            val fragment = fragmentRef.get() ?: return@withContext
            val funcTasks = TaskCatalog.categories
            val appActive = App.Companion.appActive
            // Random slot for the informers view, or -1 to leave it out
            var insertIndex =
                if (!App.Companion.isAccessGranted()) {
                    // nextInt(size + 1) yields 0..size inclusive; with 4 categories, 0 to 3 place
                    // the informers view before that category, and 4 places it after the last one,
                    // handled after the loop.
                    Random.Default.nextInt(funcTasks.size + 1)
                } else {
                    -1
                }
            // Local extension so that each UI step gets its own checks and error handling; it
            // returns Unit, so callers cannot tell whether the block actually ran.
            fun HomeFragment.withBinding(block: HomeBinding.() -> Unit) {
                val binding =
                    try {
                        // Reading safeBinding may throw; the exception is logged and reported, and
                        // binding becomes null, which routes to the skip branch below.
                        safeBinding
                    } catch (e: Exception) {
                        ErrorLogger.log(
                            HomeFragment::class.java,
                            "withBinding getter failed in ",
                            "BaseFragment",
                            e,
                        )
                        AnalyticsTracker.instance.logEvent(
                            "binding_getter_error",
                            mapOf(
                                "fragment" to HomeFragment::class.java.simpleName,
                                "error" to (e.message ?: "unknown"),
                                "error_type" to e.javaClass.simpleName,
                                "stackTrace" to Log.getStackTraceString(e),
                            ),
                        )
                        null
                    }
                val viewExists = view != null

                if (binding != null && viewExists) {
                    // Дополнительная проверка состояния ViewLifecycleOwner
                    val lifecycleState =
                        try {
                            // Reading viewLifecycleOwner can throw when no view exists; that
                            // failure is treated the same as DESTROYED.
                            viewLifecycleOwner.lifecycle.currentState
                        } catch (e: Exception) {
                            null
                        }

                    if (lifecycleState == null ||
                        lifecycleState == Lifecycle.State.DESTROYED
                    ) {
                        WarningLogger.log(
                            HomeFragment::class.java,
                            "withBinding skipped (lifecycle destroyed) in ",
                            "BaseFragment",
                        )
                        AnalyticsTracker.instance.logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to HomeFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to "false",
                                "lifecycle_state" to
                                    (lifecycleState?.name ?: "UNAVAILABLE"),
                            ),
                        )
                        // Returns from withBinding only, so the loop goes on to the next task,
                        // which repeats these checks.
                        return
                    }

                    try {
                        // Exceptions from the block, such as a failing addView, are caught here so
                        // the remaining categories are still attempted.
                        binding.block()
                    } catch (e: Exception) {
                        ErrorLogger.log(
                            HomeFragment::class.java,
                            "withBinding ERROR in ",
                            "BaseFragment",
                            e,
                        )
                        AnalyticsTracker.instance.logEvent(
                            "binding_block_error",
                            mapOf(
                                "fragment" to HomeFragment::class.java.simpleName,
                                "error" to (e.message ?: "unknown"),
                                "error_type" to e.javaClass.simpleName,
                                "stackTrace" to Log.getStackTraceString(e),
                            ),
                        )
                    }
                } else {
                    WarningLogger.log(
                        "withBinding skipped (binding=${binding != null}, viewPresent=$viewExists) in ",
                        HomeFragment::class.java.simpleName,
                        "BaseFragment",
                    )
                    AnalyticsTracker.instance.logEvent(
                        "binding_update_skipped",
                        mapOf(
                            "fragment" to HomeFragment::class.java.simpleName,
                            "binding_null" to (binding == null).toString(),
                            "view_null" to (!viewExists).toString(),
                            "lifecycle_state" to
                                if (viewExists) {
                                    // currentState is read again here only to label the analytics
                                    // event.
                                    try {
                                        viewLifecycleOwner.lifecycle.currentState.name
                                    } catch (e: Exception) {
                                        "UNAVAILABLE"
                                    }
                                } else {
                                    "NO_VIEW"
                                },
                        ),
                    )
                }
            }
            // Walks the categories in order; when index equals insertIndex, the informers view is
            // added just before that category's view, and -1 never matches.
            funcTasks.forEachIndexed { index, tasks ->
                if (index == insertIndex) {
                    fragment.withBinding {
                        container.addView(
                            HomeFragment.Companion.createInformersView(fragment)
                        )
                    }
                }
                fragment.withBinding {
                    container.addView(
                        HomeFragment.Companion.createCategoryView(fragment, context, tasks)
                    )
                }
            }
            // Covers insertIndex == size, which no loop index reaches; -1 can never equal a size,
            // so no informers view is added then.
            if (insertIndex == funcTasks.size) {
                fragment.withBinding {
                    container.addView(HomeFragment.Companion.createInformersView(fragment))
                }
            }
        }
    }
