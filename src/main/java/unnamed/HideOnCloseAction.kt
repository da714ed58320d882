/*
 * Hides a frame only when it is visible, so a hidden frame gets no setVisible call.
 */
package unnamed

/**
 * Скрывает переданный [Frame], если он видим.
 */
object HideOnCloseAction : Function1<Frame, Unit> {
    override fun invoke(frame: Frame) {
        if (frame.isVisible()) {
            frame.setVisible(false)
        }
    }
}
