/*
 * Carries the suspended caller's continuation from InstallIdFetcher into RetrieveInstallIdJob.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation

class InstallIdCallback(
    val continuation: CancellableContinuation<Any?>,
)
