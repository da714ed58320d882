/*
 * A completion handler that unregisters a pre-draw listener whatever the outcome; the throwable is
 * ignored, and it is null on normal completion.
 */
package unnamed

import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnPreDrawListener as PreDrawSizeListener

class ViewTreeObserverRemover(
    private val continuation: ViewSizeSource,
    private val viewTreeObserver: ViewTreeObserver,
    private val preDrawListener: PreDrawSizeListener
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        // A dead ViewTreeObserver throws on use.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        } else {
            // So the listener is removed through the view's current observer instead.
            continuation.view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
    }
}
