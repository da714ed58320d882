/*
 * Stands in for the image loader's renamed view size resolver that ViewTreeObserverRemover reads
 * (the view it measures).
 */
package unnamed

import android.view.View

interface ViewSizeSource {
    val view: View
}
