/*
 * Reports an image load's success, error or cancellation, each with a nullable drawable.
 */
package unnamed

import android.graphics.drawable.Drawable

public interface ImageLoadCallback {

    public fun onSuccess(drawable: Drawable?)

    public fun onError(drawable: Drawable?)

    public fun onCancel(drawable: Drawable?)

}
