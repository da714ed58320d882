package unnamed

import com.zenbevex.superapp.pro.R

/** The scan animations a quick scan picks from. */
object ScanAnimations {
    val all = listOf(
        R.raw.cleaner_action_search,
        R.raw.security_action_search,
        R.raw.photos_action_search,
        R.raw.tools_action_search,
    )
}
