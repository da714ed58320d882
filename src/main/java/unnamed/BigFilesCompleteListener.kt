/*
 * Activity callback that passes the stored value to the given CleanerState once the activity
 * reports completion.
 */
package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity

class BigFilesCompleteListener(private val cleanerState: CleanerState,
                               private val value: Long) : MainActivity.ActivityCallback {

    override fun onComplete() {
        cleanerState.onResultAdClosed(value)
    }

}
