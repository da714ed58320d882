/*
 * Runs a suspend block while holding a mutex, so blocks on one instance never overlap. A true
 * guard() skips the block before anything else, and guard and check are both evaluated under the
 * same lock.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GuardedRunner(
    private val check: () -> Boolean,
    private val guard: () -> Boolean
) {
    private val mutex = Mutex()

    suspend operator fun invoke(
        required: Boolean,
        throwen: Boolean,
        block: suspend () -> Unit
    ) {
        mutex.withLock {
            if (guard()) {
                return
            }

            // When required, the flag alone decides; otherwise only run while the check fails.
            if (required) {
                if (!throwen) {
                    return
                }
            } else if (check()) {
                return
            }

            block()
        }
    }
}
