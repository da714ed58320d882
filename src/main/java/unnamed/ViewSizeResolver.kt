/*
 * Supplies a view's size, returning it at once when ga9.a.b gives one and otherwise suspending
 * until a pre-draw listener on the view's tree observer resumes the call. Cancellation removes
 * that listener through ViewTreeObserverRemover. Two resolvers are equal when they wrap equal
 * views.
 */
package unnamed

import android.view.View
import coil.size.Size
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Resolves the size of [view] using [ViewTreeObserver].
 */
class ViewSizeResolver<T : View>(override val view: T) : ga9<T> {
    public override suspend fun b(): Size {
        val size: Size? = ga9.a.b(this)
        if (size != null) {
            return size
        } else {
            // Suspends until the pre-draw listener delivers a size or the call is cancelled.
            return suspendCancellableCoroutine { continuation ->
                val viewTreeObserver: ViewTreeObserver = this@ViewSizeResolver.view.viewTreeObserver
                val preDrawListener = PreDrawSizeListener(this@ViewSizeResolver, viewTreeObserver, continuation)
                viewTreeObserver.addOnPreDrawListener(preDrawListener)
                // Registered after the listener is added, so cancellation removes that same
                // listener from the same observer.
                continuation.invokeOnCancellation(ViewTreeObserverRemover(this@ViewSizeResolver, viewTreeObserver, preDrawListener))
            }
        }
    }

    public override operator fun equals(other: Any?): Boolean {
        return this === other || (other is ViewSizeResolver<*> && view == other.view)
    }

    public override fun hashCode(): Int {
        // true hashes to the constant 1231, so the result is 31 times the view's hash plus 1231.
        return 31 * view.hashCode() + true.hashCode()
    }

}
