/*
 * Stands in for the renamed argument-check helper that protobuf's generated enums call (EcdsaEncoding's
 * getNumber on UNRECOGNIZED): it throws IllegalArgumentException with the message.
 */
package unnamed

object ErrorReporter {
    @JvmStatic
    fun report(message: String) {
        throw IllegalArgumentException(message)
    }
}
