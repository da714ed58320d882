package unnamed

/** How a screen is left: the back button, the back stack, or stopping a secure scan. */
enum class BackEvent {
    ON_BACK_PRESSED,
    ON_BACK_STACKED,
    ON_STOP_SECURE,
}
