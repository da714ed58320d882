/*
 * Stands in for the renamed argument-check helper that protobuf's generated enums (EcCurveType's
 * getNumber on UNRECOGNIZED) and Tink's BigIntegerBytes call: it throws IllegalArgumentException with
 * the message.
 */
package unnamed

object Logger3 {
    @JvmStatic
    fun e(message: String) {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun error(message: String) {
        throw IllegalArgumentException(message)
    }
}
