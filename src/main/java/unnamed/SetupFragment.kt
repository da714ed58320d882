/*
 * Shows a setup screen whose buttons each ask SetupViewModel for one permission. Dependencies are
 * injected on attach, the view model is obtained in onInitViews, and the binding lives from
 * onCreateView to onDestroyView. On each resume the screen goes fullscreen, applies bottom inset
 * padding and asks the view model to check permissions. All work on the binding outside view
 * creation goes through withSetupBinding, which skips and reports calls made when there is no
 * binding, no view or a destroyed view lifecycle.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import javax.inject.Inject

class SetupFragment : BaseFragment2() {

    /**
     * This is lateinit and is filled by onAttachHook, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: SetupViewModel

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not keep a
     * destroyed view hierarchy.
     */
    private var binding: FragmentSetupBinding? = null

    companion object {
        const val ZERO = 0
    }

    override fun onInitViews() {
        // Scoped to this fragment's own viewModelStore, so repeated calls return the same
        // SetupViewModel while that store lives.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)
            .get(SetupViewModel::class.java)
    }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    override fun onBackPressed(): Boolean {
        // Back is always consumed (returns true), and the navigation itself is left to popToRoot.
        viewModel.popToRoot()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false because the fragment machinery adds the returned root
        // to the container.
        binding = FragmentSetupBinding.bind(inflater.inflate(R.layout.fragment_setup, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewReady() {
        withSetupBinding {
            applyBottomInsetPadding(null, it.contentScrollView)
        }
    }

    override fun onResume() {
        super.onResume()
        // A colour int of -1 has all ARGB bits set, which is opaque white.
        getMainActivity()?.isFullscreen = true
        getMainActivity()?.window?.statusBarColor = -1

        // The inset padding is applied both in onViewReady and on every resume.
        withSetupBinding {
            applyBottomInsetPadding(null, it.contentScrollView)
        }
        // The check re-runs on every resume and is handed to FragmentTasks.runOnView rather than
        // called directly.
        withSetupBinding { current ->
            FragmentTasks.runOnView(this) {
                viewModel.checkPermissions(current)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBarTheme(true)

        AnalyticsTracker.instance.logEvent("setup_open")
        // The back button goes through onBackPressed, so it behaves the same as system back.
        binding?.backBtn?.setOnClickListener(SafeClickListener {
            onBackPressed()
        })
        binding?.enableNotificationsBtn?.setOnClickListener(SafeClickListener {
            viewModel.requestPermission(Permission.NOTIFICATIONS)
        })
        binding?.doNotDisturbBtn?.setOnClickListener(SafeClickListener {
            viewModel.requestPermission(Permission.DO_NOT_DISTURB)
        })
        binding?.storageAccessBtn?.setOnClickListener(SafeClickListener {
            viewModel.requestPermission(Permission.STORAGE)
        })
        binding?.androidDataFolderBtn?.setOnClickListener(SafeClickListener {
            viewModel.requestPermission(Permission.ANDROID_DATA_FOLDER)
        })
        binding?.enableUsageStatisticsBtn?.setOnClickListener(SafeClickListener {
            viewModel.requestPermission(Permission.SCREEN_TIME)
        })
        binding?.enableContactsBtn?.setOnClickListener(SafeClickListener {
            viewModel.requestPermission(Permission.READ_CONTACTS)
        })
    }

    // Runs the block only while the binding exists and the view lifecycle is not destroyed;
    // failures and skipped updates are logged and reported to analytics.
    private inline fun withSetupBinding(block: (FragmentSetupBinding) -> Unit) {
        // Any exception from reading the binding becomes null and is reported as
        // binding_getter_error.
        val current = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + SetupFragment::class.java.simpleName, e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to SetupFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e),
                ),
            )
            null
        }
        val viewPresent = view != null
        if (current != null && viewPresent) {
            // If the state cannot be read it becomes null, and the block is skipped.
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // The block runs in any state except DESTROYED, including INITIALIZED and CREATED.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // Exceptions from the block are logged and reported but not rethrown, so the
                    // caller continues.
                    block(current)
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in " + SetupFragment::class.java.simpleName, e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to SetupFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e),
                        ),
                    )
                }
            } else {
                // This branch is reached only when both the binding and the view exist, which is
                // why binding_null is the constant "false".
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + SetupFragment::class.java.simpleName)
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to SetupFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE"),
                    ),
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=${current != null}, viewPresent=$viewPresent) in " +
                    SetupFragment::class.java.simpleName,
            )
            // The reported state is NO_VIEW when there is no view and UNAVAILABLE when reading it
            // throws.
            val lifecycleState = if (viewPresent) {
                try {
                    viewLifecycleOwner.lifecycle.currentState.name
                } catch (e: Exception) {
                    "UNAVAILABLE"
                }
            } else {
                "NO_VIEW"
            }
            // For example, a null binding with a view in RESUMED is reported as binding_null
            // "true", view_null "false" and lifecycle_state "RESUMED".
            AnalyticsTracker.instance.logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to SetupFragment::class.java.simpleName,
                    "binding_null" to (current == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleState,
                ),
            )
        }
    }

}
