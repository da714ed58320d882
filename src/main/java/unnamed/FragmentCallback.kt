package unnamed

import com.zenbevex.superapp.pro.R

/** A screen's action by kind: 0 is Cancel on the duplicate contacts' merge selector, which closes it. */
class FragmentCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as DuplicateContactsFragment).getMainActivity()
                ?.closeDialog(R.id.content, R.id.mergeSelectorDialog, 150L, 50L, false)
            else -> throw IllegalArgumentException("FragmentCallback kind $kind")
        }
    }
}
