package unnamed

import com.zenbevex.superapp.pro.R
import unnamed.TriggerNotifier.InstanceHolder.PncScreen
import unnamed.TriggerNotifier.InstanceHolder.PushAction
import unnamed.TriggerNotifier.InstanceHolder.TriggerType

/**
 * The channel of one trigger event and the pushes that TriggerNotifier picks from (at random, or
 * by name). notificationId is the fixed id that a repeated PNC notification replaces.
 */
class ChannelInfo(
    val channelId: String,
    val channelName: String,
    val channelDescription: String,
    val payloads: List<PushPayload>,
    val notificationId: Int = 0,
)

/**
 * The events that raise a trigger notification. PNC reminds a user who left the app; its pushes
 * are named after the screen left (PncScreen) and open that screen again.
 */
enum class TriggerEvent(val channelInfo: ChannelInfo) {
    INSTALL(event(TriggerType.TRIGGER_INSTALL, "Installed apps", R.string.trigger_install_title, R.string.trigger_install_description, PushAction.SECURITY)),
    UNINSTALL(event(TriggerType.TRIGGER_UNINSTALL, "Removed apps", R.string.trigger_uninstall_title, R.string.trigger_uninstall_description, PushAction.APPS_DATA)),
    PUBA(event(TriggerType.TRIGGER_PUBA, "Cleaning reminders", R.string.trigger_puba_title, R.string.trigger_junk_description, PushAction.MEMORY)),
    CHARGING(event(TriggerType.TRIGGER_CHARGING, "Charging", R.string.trigger_charging_title, R.string.trigger_junk_description, PushAction.MEMORY)),
    LOW_BATTERY(event(TriggerType.TRIGGER_LOW_BATTERY, "Low battery", R.string.trigger_low_battery_title, R.string.trigger_junk_description, PushAction.MEMORY)),
    WIFI_SECURITY(event(TriggerType.TRIGGER_WIFI_SECURITY, "Wi-Fi security", R.string.trigger_wifi_security_title, R.string.trigger_wifi_security_description, PushAction.SECURITY)),
    COMPRESSION_COMPLETED(event(TriggerType.TRIGGER_COMPRESSION_COMPLETED, "Compression", R.string.trigger_compression_completed_title, R.string.trigger_compression_completed_description, PushAction.COMPRESSION_RESULT, R.string.open)),
    PNC(
        ChannelInfo(
            channelId = "trigger_pnc",
            channelName = "Reminders",
            channelDescription = "Reminders",
            payloads = listOf(
                PncScreen.SPLASH to PushAction.SPLASH_FRAGMENT,
                PncScreen.WELCOME to PushAction.PRIVACY_FRAGMENT,
                PncScreen.PAYWALL to PushAction.PAYWALL_FRAGMENT,
                PncScreen.OFFER to PushAction.OFFER_FRAGMENT,
                PncScreen.SCAN to PushAction.FIRST_SCAN_FRAGMENT,
                PncScreen.MAIN to PushAction.MAIN_FRAGMENT,
                PncScreen.PREPARED to PushAction.PREPARED_FRAGMENT,
            ).map { (screen, action) ->
                PushPayload(screen.value, "trigger_pnc", R.string.trigger_pnc_title, R.string.trigger_pnc_description, R.string.cont, action)
            },
            notificationId = 1001,
        )
    ),
}

/** A channel named after its trigger type with the one push of that type. */
private fun event(type: TriggerType, channelName: String, titleRes: Int, descriptionRes: Int, action: PushAction, actionTextRes: Int = R.string.scan) =
    ChannelInfo(
        channelId = type.value,
        channelName = channelName,
        channelDescription = channelName,
        payloads = listOf(PushPayload(type.value, type.value, titleRes, descriptionRes, actionTextRes, action)),
    )
