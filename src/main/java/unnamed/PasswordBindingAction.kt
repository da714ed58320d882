package unnamed

import android.view.View
import com.zenbevex.superapp.pro.R

/** kind 1: the finished check (state 6): the header and the big button that leaves the tool. */
class PasswordBindingAction(val fragment: PasswordHackingFragment, val kind: Int) : (LayoutViewHolder) -> Unit {
    override fun invoke(b: LayoutViewHolder) {
        if (kind != 1) return
        b.title.text = fragment.getString(R.string.password_hacking_title)
        b.headerContent.visibility = View.VISIBLE
        b.navBigActionBtnContainer.visibility = View.VISIBLE
    }
}
