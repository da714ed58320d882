package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

/** The general settings screen's views (fragment_general_settings). */
class SettingsBinding(
    val root: FrameLayout,
    val backBtn: ImageView,
    val contentScrollView: ScrollView,
    val debugAdsRow: LinearLayout,
    val debugBlackFlowRow: LinearLayout,
    val debugCleaningProgressRow: LinearLayout,
    val debugPaywallButtonsContainer: LinearLayout,
    val debugPaywallTitle: TextView,
    val debugPremiumRow: LinearLayout,
    val debugPushButtonsContainer: LinearLayout,
    val debugPushLimitsRow: LinearLayout,
    val debugPushTitle: TextView,
    val debugSettingsContainer: LinearLayout,
    val debugSettingsTitle: TextView,
    val debugUsefulActionPaywallGuardRow: LinearLayout,
    val trashAddToTrashBtn: LinearLayout,
    val trashAddToTrashImg: ImageView,
    val trashAddToTrashTitle: TextView,
    val trashDeletePermanentlyBtn: LinearLayout,
    val trashDeletePermanentlyImg: ImageView,
    val trashDeletePermanentlyTitle: TextView,
    val widgetProtectionStatus: TextView,
    val widgetProtectionSwitch: SwitchCompat,
)
