/*
 * Inflates fragment_subscription_flow without attaching it to the parent and wraps the root and
 * container frames as typed fields for callers.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenbevex.superapp.pro.R

/** The views of fragment_subscription_flow: the frame that holds the flow's current step. */
class SubscriptionFlowBinding(
    val root: FrameLayout,
    val container: FrameLayout,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): SubscriptionFlowBinding {
            val view = inflater.inflate(R.layout.fragment_subscription_flow, parent, false)
            val container = ViewLookup.findChildViewById<FrameLayout>(R.id.container, view)
                ?: ResourceErrors.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.container))
            // The cast assumes the layout's root is a FrameLayout; any other root type throws
            // ClassCastException here.
            return SubscriptionFlowBinding(view as FrameLayout, container)
        }
    }
}
