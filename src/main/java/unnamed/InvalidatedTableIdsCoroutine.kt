/*
 * Returns the set of ints from receiver.d, run in IMMEDIATE mode with the tracker's inner step.
 * Returns an empty set when receiver.b() is true or when an SQLException is thrown.
 */
package unnamed

import android.database.SQLException

class InvalidatedTableIdsCoroutine(val tracker: qs8) : suspend (ym8) -> Set<Int> {

    override suspend fun invoke(receiver: ym8): Set<Int> =
        if (receiver.b()) emptySet()
        else
            try {
                receiver.d(ym8.a.IMMEDIATE, InvalidationInnerCoroutine(tracker)) as Set<Int>
            } catch (e: SQLException) {
                emptySet()
            }
}
