package unnamed

import android.graphics.Color
import android.os.CountDownTimer
import com.zenbevex.superapp.pro.R

/**
 * One card of the informers strip. value is a percent (or a count for the premium cards and
 * counters, -1 for none); expiresAt is when a countdown card runs out, -1 for none. The values
 * and clicks are filled in by whoever shows the strip; entries are shared, so the last fill wins.
 */
enum class InformerType(
    val color: Int,
    val textColor: Int,
    val premium: Boolean,
    var label: UiText,
    val iconRes: Int?,
) {
    PREMIUM(Color.parseColor("#8B5CF6"), R.color.white, true, UiText.IntResource(R.string.informer_premium), R.drawable.badge_premium_bg),
    PREMIUM_SALE(Color.parseColor("#8B5CF6"), R.color.white, true, UiText.IntResource(R.string.informer_premium_sale), R.drawable.badge_premium_bg),
    DANGEROUS_APPS_COUNTER(Color.parseColor("#FF5A4F"), R.color.white, false, UiText.IntResource(R.string.informer_dangerous_apps), R.drawable.dangerous_apps_func),
    MEMORY_USED(Color.parseColor("#3D8BFF"), R.color.white, false, UiText.IntResource(R.string.informer_memory_used), R.drawable.internal_storage_icon),
    RAM_USED(Color.parseColor("#3DA5D9"), R.color.white, false, UiText.IntResource(R.string.informer_ram_used), R.drawable.memory_analysis_func),
    BATTERY_LEFT(Color.parseColor("#2EBD6B"), R.color.white, false, UiText.IntResource(R.string.informer_battery_left), null),
    DAYS_OF_PROTECTION(Color.parseColor("#2EBD6B"), R.color.white, false, UiText.IntResource(R.string.informer_days_of_protection), R.drawable.security_icon),
    STATS_COUNTER(Color.parseColor("#3D8BFF"), R.color.white, false, UiText.IntResource(R.string.informer_stats_counter), null),
    TOTAL_CLEANINGS(Color.parseColor("#2EBD6B"), R.color.white, false, UiText.IntResource(R.string.informer_total_cleanings), R.drawable.junk_func),
    TOTAL_CLEARED_MB_COUNTER(Color.parseColor("#2EBD6B"), R.color.white, false, UiText.IntResource(R.string.informer_total_cleared), R.drawable.junk_func),
    SD_CARD_USED(Color.parseColor("#3D8BFF"), R.color.white, false, UiText.IntResource(R.string.informer_sd_card_used), R.drawable.external_storage_icon);

    var value: Int = -1
    var expiresAt: Long = -1L
    var timer: CountDownTimer? = null
    var click: (() -> Unit)? = null
}

/** A card's tap: runs what was set as its click, if anything. */
class InformerClickAction(private val informer: InformerType, private val kind: Int) : () -> Unit {
    override fun invoke() {
        informer.click?.invoke()
    }
}
