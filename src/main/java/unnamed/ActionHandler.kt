package unnamed

/**
 * The back button of the screenshots result without storage access (kind 2): it leaves the screen
 * as a back press does.
 */
class ActionHandler(private val fragment: ScreenShotsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.onBackPressed()
    }
}
