package unnamed

/**
 * The background advice's Continue on the photo compression screen (kind 1): the batch goes on and
 * the screen shows it running.
 */
class AdviceConfirmAction(private val fragment: PhotoCompressionFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.updateUi()
    }
}

/**
 * The background advice closed beside its button on the photo compression screen (kind 1): the
 * batch goes on as well and the screen shows it running.
 */
class AdviceDismissAction(private val fragment: PhotoCompressionFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.updateUi()
    }
}
