package unnamed

import com.zenbevex.superapp.pro.R

/**
 * The action TrashDeleteAction hands to the paywall check; it runs once the check lets it. Kind 1
 * deletes the trash items picked for good.
 */
class SubscribeClickHandler(private val fragment: BaseFragment2, private val entry: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (fragment as TrashFragment).startAction(R.raw.cleaner_action_delete, entry as List<TrashItem>, false)
            }
        }
    }
}
