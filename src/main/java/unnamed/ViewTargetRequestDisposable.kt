/*
 * Ties one image request to a view target and a lifecycle. c adds this object as a lifecycle
 * observer, and the target too when it is an xt4. It then replaces the previous request recorded
 * on the o.c manager of the target's view, calling i(null) on that request's job and removing its
 * observers. a does nothing while the view is attached to a window; otherwise it performs the same
 * replacement and then throws CancellationException.
 */
package unnamed

import java.util.concurrent.CancellationException

class ViewTargetRequestDisposable(
    val imageLoader: dv6,
    val request: i74,
    val target: p74,
    val lifecycle: nt4,
    val job: cg4,
) : c17() {
    override fun a() {
        if (target.d().isAttachedToWindow) return

        val requestManager = o.c(target.d())
        val previous = requestManager.f
        if (previous != null) {
            previous.job.i(null)
            val previousTarget = previous.target
            if (previousTarget is xt4) previous.lifecycle.removeObserver(previousTarget)
            previous.lifecycle.removeObserver(previous)
        }
        requestManager.f = this

        // The replacement runs before the throw, so the manager already points at this request
        // when the exception propagates.
        throw CancellationException("'ViewTarget.view' must be attached to a window.")
    }

    override fun c() {
        lifecycle.addObserver(this)
        if (target is xt4) {
            lifecycle.removeObserver(target)
            lifecycle.addObserver(target)
        }
        val requestManager = o.c(target.d())
        val previous = requestManager.f
        if (previous != null) {
            previous.job.i(null)
            val previousTarget = previous.target
            if (previousTarget is xt4) previous.lifecycle.removeObserver(previousTarget)
            previous.lifecycle.removeObserver(previous)
        }
        requestManager.f = this
    }

    /**
     * Under the manager's lock it calls i(null) on the old e job, stores a new job started by
     * tm0.f with ma9, and clears d.
     */
    override fun onDestroy(owner: yt4) {
        val requestManager = o.c(target.d())
        // Holding the manager's lock makes these three steps one unit for any other code that also
        // locks the manager.
        synchronized(requestManager) {
            requestManager.e?.i(null)
            requestManager.e = tm0.f(tp3.c, l55.a.z0(), null, ma9(requestManager, null), 2)
            requestManager.d = null
        }
    }
}
