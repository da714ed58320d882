/*
 * Stands in for Tink's renamed failure helper that BigIntegerBytes calls when an integer does not fit:
 * it throws GeneralSecurityException with the message.
 */
package unnamed

import java.security.GeneralSecurityException

object SecurityFailures {
    @JvmStatic
    fun fail(message: String) {
        throw GeneralSecurityException(message)
    }
}
