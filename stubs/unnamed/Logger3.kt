/*
 * Stands in for the renamed argument-check helper that protobuf's generated enums (EcCurveType's
 * getNumber on UNRECOGNIZED) and Tink's BigIntegerBytes call: it throws IllegalArgumentException with
 * the message. logError, which the ads SDK's request builder calls, only logs the message; fail, which its AdSize calls, throws like e.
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

    @JvmStatic
    fun warn(message: String) {
        android.util.Log.w("Ads", message)
    }

    @JvmStatic
    fun logError(message: String) {
        android.util.Log.e("Ads", message)
    }

    @JvmStatic
    fun fail(message: String) {
        throw IllegalArgumentException(message)
    }

    /** The argument check RatingBundleCreator calls. */
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        require(expression)
    }
}
