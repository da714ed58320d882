/*
 * Runs the privacy consent screen: tapping the checkbox flips isPrivacyAccepted, and
 * updateCheckboxState redraws the checkbox and the continue button to match. The continue button
 * hands off to startPress, and the link buttons open pages in custom tabs. onAttachHook must
 * inject viewModelFactory before onInitViews builds the view model from it. The binding exists
 * only between onCreateView and onDestroyView, so every later use checks it for null. Back presses
 * are consumed and open a leave-or-stay dialog instead of leaving the screen.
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
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App

class PrivacyFragment : BaseFragment2() {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so it is null whenever no view
     * exists.
     */
    @JvmField
    var binding: PrivacyBinding? = null
    /**
     * Filled by the inject call in onAttachHook; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * onBackPressed acts only while this is false; the dialog's continue action sets it back to
     * false.
     */
    @JvmField
    var isNavigating = false

    /**
     * Starts true, so the screen first shows the enabled checkbox and the enabled button
     * background.
     */
    @JvmField
    var isPrivacyAccepted = true
    @JvmField
    var viewModel: PrivacyViewModel? = null

    override fun onInitViews() {
        viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        )[PrivacyViewModel::class.java]
    }

    /**
     * Must run before onInitViews, because that method reads viewModelFactory.
     */
    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }


    // Updates the checkbox only while the view is alive; failures and skips are reported to analytics
    private fun updateCheckboxState() {
        // A failed binding read is logged and reported, then treated as a null binding, which
        // leads to the skipped branch below.
        val currentBinding = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + PrivacyFragment::class.java.simpleName, e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to PrivacyFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        val hasView = view != null
        if (currentBinding != null && hasView) {
            // If the lifecycle state cannot be read it becomes null, and the skip report then
            // records lifecycle_state as UNAVAILABLE.
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // Only the drawables change with acceptance: true picks the enabled images and
                    // false the disabled ones, while the button's click handler stays attached.
                    currentBinding.privacyCheckbox.setImageResource(if (isPrivacyAccepted) R.drawable.checkbox_enabled else R.drawable.checkbox_disabled)
                    currentBinding.btnCont.setBackgroundResource(
                        if (isPrivacyAccepted) R.drawable.privacy_start_btn_bg_enabled
                        else R.drawable.privacy_start_btn_bg_disabled
                    )
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in " + PrivacyFragment::class.java.simpleName, e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to PrivacyFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + PrivacyFragment::class.java.simpleName)
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to PrivacyFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!hasView).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=${currentBinding != null}, viewPresent=$hasView) in " +
                    PrivacyFragment::class.java.simpleName
            )
            val fragmentName = PrivacyFragment::class.java.simpleName
            val bindingNull = (currentBinding == null).toString()
            val viewNull = (!hasView).toString()
            // The view lifecycle is queried only when a view exists; otherwise the state is
            // reported as NO_VIEW.
            val lifecycleState = if (hasView) {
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
                    "fragment" to fragmentName,
                    "binding_null" to bindingNull,
                    "view_null" to viewNull,
                    "lifecycle_state" to lifecycleState
                )
            )
        }
    }


    override fun onBackPressed(): Boolean {
        val currentBinding = binding
        // Without a binding, or while isNavigating is true, nothing happens, but the back event is
        // still consumed.
        if (currentBinding != null && !isNavigating) {

            AnalyticsTracker.instance.logEvent("onboard_backfix")
            (activity as? MainActivity)?.apply {
                // The dialog opens in the activity's main content container after a 150 ms delay
                // with a 50 dp inset.
                showDialog(
                    mainContainerId = R.id.mainActivityContent,
                    dialogResId = R.id.notFinishedOnboardDialog,
                    actionDelay = 150L,
                    insetDp = 50L,
                    isDialogContent = true
                )

                val dialogBinding = this@apply.binding.dialogBinding

                dialogBinding.positiveButton.setOnClickListener(
                    SafeClickListener {
                        // Continue action - just dismiss dialog
                        currentBinding.performFadeAnimation {
                            dialogBinding.root.hideAnimated()
                            this@PrivacyFragment.isNavigating = false
                        }
                    }
                )

                dialogBinding.negativeButton.setOnClickListener(
                    SafeClickListener {
                        // Release action - exit app
                        finishAndRemoveTask()
                    }
                )
            }
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val v = inflater.inflate(R.layout.fragment_privacy, container, false)
        binding = PrivacyBinding.bind(v)

        AnalyticsTracker.instance.logEvent("onboard_welcome")

        // This cannot fail, since binding was assigned on the line above.
        return requireNotNull(binding?.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here makes updateCheckboxState and onBackPressed see null once the view is
        // gone.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset system bar colors
        resetBarColors()


        // Brings the drawables in line with the initial isPrivacyAccepted before any listener can
        // change it.
        updateCheckboxState()

        binding?.apply {

            btnCont.setOnClickListener(SafeClickListener {

                startPress(R.id.mainActivityContent, this@apply)
            })

            // This listener is not debounced, so every tap toggles: two quick taps restore the
            // original state.
            privacyCheckbox.setOnClickListener {
                isPrivacyAccepted = !isPrivacyAccepted
                updateCheckboxState()
            }

            privacyLinkBtn.setOnClickListener(SafeClickListener { openUrlInCustomTabs("https://policy.example/startpage") })
            tosLinkBtn.setOnClickListener(SafeClickListener {
                openUrlInCustomTabs("https://policy.example/startpage")
            })

        }
    }


    /** Continue: goes on once the terms are accepted (ContinueOnboardingCoroutine, the welcome flow). */
    fun startPress(containerId: Int, holder: PrivacyBinding) {
        ContinueOnboardingCoroutine(this).invokeSuspend()
    }
}
