/*
 * Shows the delete confirmation as a platform AlertDialog in the activity, with its texts taken
 * from the fragment's resources.
 */
package unnamed

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity

/** Asks before the picked items are deleted; Delete runs onConfirmed, Cancel leaves them. */
class DeleteConfirmDialog(
    private val fragment: Fragment,
    private val activity: MainActivity,
    private val onConfirmed: () -> Unit,
) {
    /**
     * Builds and shows the dialog in one go and returns it. Delete runs onConfirmed only while the
     * fragment is still added; Cancel has a null listener and just dismisses.
     */
    fun show(): AlertDialog = AlertDialog.Builder(activity)
        .setMessage(fragment.getString(R.string.delete_selected_question))
        .setPositiveButton(fragment.getString(R.string.delete)) { _, _ -> if (fragment.isAdded) onConfirmed() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
