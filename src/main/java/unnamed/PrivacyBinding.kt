package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenbevex.superapp.pro.R

/** View binding of fragment_privacy: the consent checkbox, the policy and terms links, and continue. */
class PrivacyBinding(
    @JvmField val root: FrameLayout,
    @JvmField val btnCont: TextView,
    @JvmField val privacyCheckbox: ImageView,
    @JvmField val privacyLinkBtn: TextView,
    @JvmField val tosLinkBtn: TextView,
) {
    /** Fades the screen back in after the leave-or-stay dialog, then runs block. */
    fun performFadeAnimation(block: () -> Unit) {
        root.animate().alpha(1f).setDuration(150L).withEndAction(block).start()
    }

    companion object {
        @JvmStatic
        fun bind(view: View): PrivacyBinding = PrivacyBinding(
            view as FrameLayout,
            view.requireViewById(R.id.btnCont),
            view.requireViewById(R.id.privacyCheckbox),
            view.requireViewById(R.id.privacyLinkBtn),
            view.requireViewById(R.id.tosLinkBtn),
        )
    }
}
