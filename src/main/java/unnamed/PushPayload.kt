package unnamed

/**
 * One trigger notification: name and type are its analytics keys, the three texts fill the
 * layouts, and action is the screen a tap opens. It travels as JSON in the click intent's
 * CLICKED_TRIGGER_NOTIFICATION extra, with the caller's extras.
 */
data class PushPayload(
    val name: String,
    val type: String,
    val titleRes: Int,
    val descriptionRes: Int,
    val actionTextRes: Int,
    val action: TriggerNotifier.InstanceHolder.PushAction,
    val extras: Map<String, String>? = null,
)
