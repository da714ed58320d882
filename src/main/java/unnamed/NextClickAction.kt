package unnamed

/** The photo compression's completed view, Next: the screen leaves along its return route. */
class NextClickAction(private val fragment: PhotoCompressionFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.navigateBack(fragment)
    }
}

/** The photo compression's completed view, its back row: back to the root screen. */
class BackToAction(private val fragment: PhotoCompressionFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        NavigationViewModel.popToRoot(fragment.viewModel)
    }
}
