package unnamed

/**
 * The action TrashDeleteAction hands to the paywall check; it runs once the check lets it. Kind 1
 * deletes the trash items picked for good, through the first commit's CleanerDeleteTask.
 */
class SubscribeClickHandler(private val fragment: BaseFragment2, private val entry: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> CleanerDeleteTask(fragment as TrashFragment, entry as Iterable<*>).invoke()
        }
    }
}
