/*
 * Equality and hashing rest only on persistedState. toString always prints debugOverride as null
 * next to it.
 */
package unnamed

class TrafficHostSignals(
  val persistedState: TrafficFinalState? = null,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TrafficHostSignals) return false
    return persistedState == other.persistedState
  }

  /**
   * A null state hashes to 0, consistent with two null states being equal.
   */
  override fun hashCode(): Int = persistedState?.hashCode() ?: 0

  override fun toString(): String =
    "GarneNoTrafficHostSignals(debugOverride=null, persistedFinalState=$persistedState)"
}
