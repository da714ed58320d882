package unnamed

/**
 * Readiness and support both follow enabled, whatever the seek target.
 */
class FixedSeekability(val enabled: Boolean) : BaseDecoder(5) {
    override fun isReady(): Boolean = enabled
    override fun isSupported(target: SeekTarget): Boolean = enabled
}
