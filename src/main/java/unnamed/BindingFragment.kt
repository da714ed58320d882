package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle

import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Shows the details of a single email leak passed in the "arg_leak" argument.
 */
class BindingFragment : BaseFragment2() {
    @JvmField
    val screen: ScreenType = ScreenType.EMAIL_LEAK_DETAIL

    // Only set between onCreateView and onDestroyView.
    @JvmField
    var _binding: FragmentEmailLeakDetailBinding? = null

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent
    }

    /**
     * Runs [block] with the binding only while the view exists and its lifecycle is not destroyed.
     * Failures and skipped updates are logged and reported to analytics.
     */
    fun withBinding(block: (FragmentEmailLeakDetailBinding) -> Unit) {
        val fallback = "unknown"
        val binding: FragmentEmailLeakDetailBinding? = try {
            _binding
        } catch (e: Exception) {
            ErrorLogger.log(BindingFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to BindingFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e),
                ),
            )
            null
        }
        val viewPresent = view != null
        if (binding != null && viewPresent) {
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    block(binding)
                } catch (e: Exception) {
                    ErrorLogger.log(BindingFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to BindingFragment::class.java.simpleName,
                            "error" to (e.message ?: fallback),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e),
                        ),
                    )
                }
            } else {
                WarningLogger.log(BindingFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to BindingFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE"),
                    ),
                )
            }
        } else {
            WarningLogger.log(
                "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in ",
                BindingFragment::class.java.simpleName,
                "BaseFragment",
            )
            val simpleName = BindingFragment::class.java.simpleName
            val bindingNull = (binding == null).toString()
            val viewNull = (!viewPresent).toString()
            val lifecycleState = if (viewPresent) {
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
                    "fragment" to simpleName,
                    "binding_null" to bindingNull,
                    "view_null" to viewNull,
                    "lifecycle_state" to lifecycleState,
                ),
            )
        }
    }

    override fun onBackPressed(): Boolean {
        ActionInvoker(this, 1).invoke()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_email_leak_detail, container, false)
        var id = R.id.backBtn
        val backBtn = ViewLookup.findChildViewById(id, view) as ImageView?
        if (backBtn != null) {
            id = R.id.backButton
            val backButton = ViewLookup.findChildViewById(id, view) as TextView?
            if (backButton != null) {
                id = R.id.backButtonContainer
                if ((ViewLookup.findChildViewById(id, view) as RelativeLayout?) != null) {
                    id = R.id.breachDateLabel
                    val breachDateLabel = ViewLookup.findChildViewById(id, view) as TextView?
                    if (breachDateLabel != null) {
                        id = R.id.breachDateValue
                        val breachDateValue = ViewLookup.findChildViewById(id, view) as TextView?
                        if (breachDateValue != null) {
                            id = R.id.compromisedDataContainer
                            val compromisedDataContainer = ViewLookup.findChildViewById(id, view) as LinearLayout?
                            if (compromisedDataContainer != null) {
                                id = R.id.compromisedDataList
                                val compromisedDataList = ViewLookup.findChildViewById(id, view) as TextView?
                                if (compromisedDataList != null) {
                                    id = R.id.compromisedDataTitle
                                    if ((ViewLookup.findChildViewById(id, view) as TextView?) != null) {
                                        id = R.id.descriptionContainer
                                        val descriptionContainer = ViewLookup.findChildViewById(id, view) as LinearLayout?
                                        if (descriptionContainer != null) {
                                            id = R.id.descriptionText
                                            val descriptionText = ViewLookup.findChildViewById(id, view) as TextView?
                                            if (descriptionText != null) {
                                                id = R.id.descriptionTitle
                                                if ((ViewLookup.findChildViewById(id, view) as TextView?) != null) {
                                                    id = R.id.domainLabel
                                                    val domainLabel = ViewLookup.findChildViewById(id, view) as TextView?
                                                    if (domainLabel != null) {
                                                        id = R.id.domainValue
                                                        val domainValue = ViewLookup.findChildViewById(id, view) as TextView?
                                                        if (domainValue != null) {
                                                            id = R.id.headerContent
                                                            if ((ViewLookup.findChildViewById(id, view) as LinearLayout?) != null) {
                                                                id = R.id.title
                                                                val title = ViewLookup.findChildViewById(id, view) as TextView?
                                                                if (title != null) {
                                                                    id = R.id.topHeader
                                                                    if ((ViewLookup.findChildViewById(id, view) as LinearLayout?) != null) {
                                                                        val root = view as FrameLayout
                                                                        _binding = FragmentEmailLeakDetailBinding(
                                                                            root, backBtn,
                                                                            backButton, breachDateLabel, breachDateValue,
                                                                            compromisedDataContainer, compromisedDataList,
                                                                            descriptionContainer, descriptionText,
                                                                            domainLabel, domainValue, title
                                                                        )
                                                                        return root
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var leak: EmailLeak? = arguments?.getString("arg_leak")?.let {
            Gson().fromJson(it, object : TypeToken<EmailLeak>() {})
        }
        if (leak == null) {
            val saved = params.get("arg_leak") as? String
            leak = if (saved != null) {
                Gson().fromJson(saved, object : TypeToken<EmailLeak>() {})
            } else {
                null
            }
        }
        if (leak != null) {
            @Suppress("UNCHECKED_CAST")
            withBinding(DispatchLambda2(leak, this) as (FragmentEmailLeakDetailBinding) -> Unit)
        }
        withBinding(SetupViewsBlock(this))
    }

    override fun getFallbackItem(): ScreenType {
        return screen
    }

    companion object {
        const val stable = 0
        const val pendingRequests = 0
    }
}
