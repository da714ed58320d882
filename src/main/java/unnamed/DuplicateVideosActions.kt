package unnamed

/** The close button of the duplicate-videos success result: leaves the screen. */
class FinishAction(private val fragment: DuplicateVideosFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.onBackPressed()
    }
}

/** The next button of the duplicate-videos success result: on to the next tool of the scan flow. */
class NextAction(private val fragment: DuplicateVideosFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.openNextScreen()
    }
}

/** The next button of the duplicate-videos result without storage access: on to the next tool too (ViewStateSupplier kind 1). */
class ContinueAction(private val fragment: DuplicateVideosFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        ViewStateSupplier(fragment, 1).invoke()
    }
}

/** The secondary button of the result without storage access: asks for it, then searches. */
class SecondaryButtonAction(private val fragment: DuplicateVideosFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.requestStoragePermission { fragment.startSearch() }
    }
}

/** A tap on the result without storage access: asks for it, then searches. */
class ResultAction(private val fragment: DuplicateVideosFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.requestStoragePermission { fragment.startSearch() }
    }
}
