/*
 * A suspend block that waits 800, 1000 and 1200 ms in turn, 3000 ms in total.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal val updateDatabaseDelays: suspend CoroutineScope.() -> Unit = {
    delay(800L)
    delay(1000L)
    delay(1200L)
}
