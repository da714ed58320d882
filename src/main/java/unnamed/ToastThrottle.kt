package unnamed

/** When a "can't open link" toast was last shown: the link actions show it at most once every two seconds. */
object ToastThrottle {
    @JvmField
    var lastShownTime: Long = 0L
}
