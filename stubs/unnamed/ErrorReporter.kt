/*
 * Stands in for the renamed error helper that R8-built code calls: with a message (protobuf's generated
 * enums, EcdsaEncoding's getNumber on UNRECOGNIZED) it throws IllegalArgumentException with it; with none
 * (a state that no branch knows) it logs, and the caller goes on; reportUnexpected throws
 * IllegalStateException for a value that the source-info search cannot place. An ad SDK's error reporter
 * (ads_mobile_sdk.vx3) extends it.
 */
package unnamed

import android.util.Log

open class ErrorReporter {
    companion object {
        @JvmStatic
        fun report(message: String) {
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun report() {
            Log.e("ErrorReporter", "unknown screen state")
        }

        /** A `when` over ordinals reached a value no branch knows (TreeUtils): logged, and the caller goes on. */
        @JvmStatic
        fun unreachable() {
            Log.e("ErrorReporter", "unknown state ordinal")
        }

        /** A switch over an enum reached a constant no branch knows. */
        @JvmStatic
        fun throwUnexpectedCase() {
            throw IllegalStateException()
        }

        @JvmStatic
        fun reportUnexpected(value: Any?, message: String) {
            throw IllegalStateException(message + value)
        }
    }
}
