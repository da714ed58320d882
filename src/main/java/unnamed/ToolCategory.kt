/*
 * Lists four tool categories, each bundling the title, icon, color and summary resources a screen
 * needs to show it.
 */
package unnamed

import com.zenbevex.superapp.pro.R

/**
 * Constant order sets each ordinal and the order of values().
 */
enum class ToolCategory(
    val titleRes: Int,
    val iconRes: Int,
    val colorRes: Int,
    val summaryRes: Int,
) {
    MEMORY_CLEANER(R.string.memory_cleaner_category, R.drawable.memory_cleaner_icon, R.color.color_badge_advanced, R.string.cleaned_label),
    SECURITY(R.string.security, R.drawable.security_icon, R.color.color_button_premium, R.string.scanned_label),
    PHOTOS(R.string.photos_category, R.drawable.photos_icon, R.color.color_badge_notdone, R.string.verified_label),
    TOOLS(R.string.tools_category, R.drawable.tools_icon, R.color.color_badge_done, R.string.checked_label)
}
