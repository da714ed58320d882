/*
 * Stands in for Tink's renamed failure helper that TreeUtils2's keyset parsing calls when the keyset
 * can't be read: it throws GeneralSecurityException with the message.
 */
package unnamed

import java.security.GeneralSecurityException

object Failures {
    fun fail(message: String) {
        throw GeneralSecurityException(message)
    }
}
