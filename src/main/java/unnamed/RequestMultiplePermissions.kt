/*
 * Contract for requesting several permissions at once: it skips the dialog when all of them are
 * already granted, and maps the returned arrays to permission-to-granted pairs.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // Asking for no permissions gives an immediate empty result, with no intent launched.
        if (input.isEmpty()) return SynchronousResult(emptyMap())

        for (permission in input) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // Null tells the launcher to start the intent; one missing permission is enough.
                return null
            }
        }
        val grantResults = mutableMapOf<String, Boolean>()
        input.forEach { permission ->
            grantResults.put(permission, true)
        }
        return SynchronousResult(grantResults)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled or failed request returns an empty map rather than a set of denials.
        if (resultCode != Activity.RESULT_OK) return emptyMap()

        val permissions = intent?.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent?.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()

        val sizes = mutableListOf<Boolean>()
        for (result in grantResults) {
            sizes.add(result == PackageManager.PERMISSION_GRANTED)
        }
        // Pairs names with results by position. For example, [CAMERA, RECORD_AUDIO] with [0, -1]
        // gives {CAMERA=true, RECORD_AUDIO=false}. zip stops at the shorter array, and a repeated
        // name keeps its last result.
        return permissions.filterNotNull().zip(sizes).toMap()
    }
}
