package unnamed

import android.animation.Animator
import kotlin.jvm.internal.Ref

class TextAnimationListener(
    private val state: Ref.BooleanRef,
    private val presenter: PaywallOfferFragment,
    private val itemHolder: PaywallOfferBinding
) : Animator.AnimatorListener {

    /**
     * Cancel does nothing here. Only onAnimationEnd decides the outcome.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Acts only when state.element is false and the presenter still holds this same binding, so an
        // end arriving after a rebind changes nothing.
        if (!state.element && presenter.binding === itemHolder) {
            presenter.isRenewalShown = true
            presenter.updatePriceAnimation(1f)
            itemHolder.animatedPrice.text = presenter.renewalPrice
            presenter.setContinueEnabled(true)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
