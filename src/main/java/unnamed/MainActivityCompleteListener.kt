/*
 * Forwards the activity's completion callback to the fragment only while the fragment is added and
 * its binding is non-null.
 */
package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity

class MainActivityCompleteListener(
    val fragment: VideoCompressionFragment
) : MainActivity.ActivityCallback {
    override fun onComplete() {
        if (fragment.isAdded && fragment.binding != null) {
            fragment.onActivityComplete()
        }
    }
}
