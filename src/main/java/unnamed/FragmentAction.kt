package unnamed

/** A step that a screen runs when its flow moves on; kind 1: first scan is done and Home opens. */
class FragmentAction(private val target: BaseFragment2, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> NavigationViewModel.popToRoot((target as FirstScanFragment).viewModel)
        }
    }
}

/** Runs the action while the fragment is still added. */
fun runFragmentAction(fragment: BaseFragment2, action: () -> Unit) {
    if (fragment.isAdded) action()
}
