/*
 * Supplies a Protocol value to whoever holds an implementation, through a single call.
 */
package unnamed

interface ProtocolProvider {
    fun protocol(): Protocol
}
