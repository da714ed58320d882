package unnamed

/** The launch extra (and screen param) that carries a tapped trigger notification's payload. */
object NotificationTrigger {
    const val EXTRA_KEY = "CLICKED_TRIGGER_NOTIFICATION"
}
