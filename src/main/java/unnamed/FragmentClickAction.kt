/*
 * A click on Home. Kind 3 is the notification hint's close button: it stores when the hint was
 * closed, so that Home shows it again only a day later, and hides it.
 */
package unnamed

import android.content.Context

class FragmentClickAction(private val fragment: HomeFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> {
                fragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
                    .putLong(CompressionStats.NOTIFICATION_PERM_HOME_HINT_LAST_CLOSED_TIME_KEY.key, System.currentTimeMillis())
                    .apply()
                SetupHintsInnerCoroutine(fragment, fragment.getSafeContext())
            }
        }
    }
}
