package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.utils.notification.widget.SubscriptionState
import com.zenbevex.superapp.pro.utils.notification.widget.WidgetService

/**
 * The widget protection screen: a switch for the protection widget, its status, debug rows on the
 * widget's eligibility, and buttons that start the widget and reset its blocked state. Its views are
 * set up by DispatchCallable case 1.
 */
class BaseFragment : BaseFragment2() {
    @JvmField var binding: WidgetProtectionBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_widget_protection, container, false)
        binding = WidgetProtectionBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DispatchCallable(this, 1).invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The context the views' colours are resolved in (SwitchCallable2 kind 1). */
    fun getHostContext(): Context = requireContext()

    companion object {
        /** Read by SwitchCallable2 (kind 1) before it touches the screen. */
        const val STABILITY = 0

        /** Shows whether the widget is blocked, whether it may be shown, and whether the device restricts it. */
        @JvmStatic
        fun bindDebugRows(context: Context, binding: WidgetProtectionBinding) {
            val blocked = context.getSharedPreferences("widget_subscription_state", Context.MODE_PRIVATE)
                .getBoolean("blocked", true)
            binding.debugText.text = "blocked=$blocked\ncanShowWidget=${WidgetService.canShowWidget(context)}\n" +
                "restrictedDevice=${WidgetService.isRestrictedDevice()}"
        }

        /** The switch and status text follow the stored widget protection flag. */
        @JvmStatic
        fun bindStatus(binding: WidgetProtectionBinding) {
            val enabled = CompressionStats.isWidgetProtectionEnabled(binding.root.context)
            binding.statusText.setText(if (enabled) R.string.enabled else R.string.disabled)
        }
    }
}

/** Stores the switch's state as the widget protection flag, then starts or stops the widget. */
class ToggleCheckedListener(
    private val binding: WidgetProtectionBinding,
    private val fragment: BaseFragment,
    private val context: Context,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        CompressionStats.setWidgetProtectionEnabled(context, isChecked)
        if (isChecked) {
            WidgetService.requestStart(context, allowAttemptWhenBlocked = false)
        } else {
            WidgetService.stopWidget(context)
        }
        if (fragment.isAdded) {
            BaseFragment.bindStatus(binding)
            BaseFragment.bindDebugRows(context, binding)
        }
    }
}

/** Asks the widget to start even when it is blocked, then shows the debug rows again. */
class OpenButtonAction(
    private val kind: Int,
    private val context: Context,
    private val binding: WidgetProtectionBinding,
) : () -> Unit {
    override fun invoke() {
        WidgetService.requestStart(context, allowAttemptWhenBlocked = true)
        BaseFragment.bindDebugRows(context, binding)
    }
}

/** Marks the widget blocked again (which stops it), then shows the debug rows again. */
class ResetButtonAction(
    private val kind: Int,
    private val context: Context,
    private val binding: WidgetProtectionBinding,
) : () -> Unit {
    override fun invoke() {
        SubscriptionState.setBlocked(context, true)
        BaseFragment.bindDebugRows(context, binding)
    }
}
