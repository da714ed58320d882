/*
 * Ties a coroutine Job to an Android Lifecycle: start adds this observer, complete removes it, and
 * a destroy event between the two cancels the job.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

class LifecycleBinder (
    private val lifecycle: Lifecycle,
    private val job: Job
) : LifecycleDelegate(), DefaultLifecycleObserver {
    override fun start() {
        lifecycle.addObserver(this)
    }

    override fun complete() { lifecycle.removeObserver(this) }

    override fun onDestroy(owner: LifecycleOwner) {
        job.cancel(null)
    }
}
