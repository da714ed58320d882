package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

/**
 * The NavController that a screen finds on the activity's container (findNavController): its back
 * step is the activity's own screen back stack, and false when nothing is left to pop.
 */
class ScreenNavController(private val activity: FragmentActivity) : NavController(activity) {
    override fun popBackStack(): Boolean {
        val manager = activity.supportFragmentManager
        if (manager.backStackEntryCount == 0) return false
        manager.popBackStack()
        return true
    }
}
