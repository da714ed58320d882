/*
 * Supplies a Protocol value to whoever holds an implementation, through a single call.
 */
package unnamed

import okhttp3.Protocol

interface ProtocolProvider {
    fun protocol(): Protocol
}
