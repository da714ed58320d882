/*
 * A click on a view of Home's binding that needs a context. Kind 1 is the notification hint's
 * enable button: it asks for the notification permission, reports the answer (DispatchRunnable4
 * kind 1) and hides the hint once notifications are on.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import com.zenbevex.superapp.pro.presentation.activity.MainActivity

class BindingContextAction(private val kind: Int, private val binding: HomeBinding, private val context: Context) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (context as MainActivity).requestNotificationPermission {
                FragmentManager.findFragment<HomeFragment>(binding.root).takeIf { it.isAdded }?.let { DispatchRunnable4(it, 1).invoke() }
                if (NotificationPermissionChecker(context).notificationManager.areNotificationsEnabled()) {
                    binding.hintClose.visibility = View.GONE
                    binding.hintContinueSetup.visibility = View.GONE
                    binding.hintContainer.visibility = View.GONE
                }
            }
        }
    }
}
