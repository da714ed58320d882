package unnamed

/**
 * A stateless singleton, so one instance serves every caller that needs a no-op listener.
 */
object ConsumeAsUnitLambda : Function1<PlayerListener2, Unit> {
    // Ignores the listener.
    override fun invoke(listener: PlayerListener2) {}
}
