/*
 * Holds shared defaults: a listener that does nothing and a default timeout.
 */
package unnamed

object DefaultTimeouts {
    @JvmField
    val noOpListener = ConsumeAsUnitLambda

    @JvmField
    val defaultTimeout = DurationUtils.of(0, 0, 15)
}
