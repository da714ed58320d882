/*
 * Reports readiness and support for every feature from one fixed flag.
 */
package unnamed

class FixedSeekability(val enabled: Boolean) : PlainDecoder(5) {
    override fun isReady(): Boolean = enabled
    override fun isSupported(target: FeatureSpec): Boolean = enabled
}
