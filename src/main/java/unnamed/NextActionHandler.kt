package unnamed

/**
 * The Next button of the screenshots result without storage access (kind 1): it closes the
 * feature as the Next button of the empty and finish layouts does.
 */
class NextActionHandler(private val fragment: ScreenShotsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.onScreenExit(BackEvent.ON_BACK_PRESSED)
    }
}
