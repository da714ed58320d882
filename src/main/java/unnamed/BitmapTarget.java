/*
 * An image-view target that receives a loaded resource and sets it on its ImageView as a bitmap.
 */
package unnamed;

import com.bumptech.glide.request.target.ImageViewTarget;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapTarget extends ImageViewTarget {
    @Override
    public final void setResource(Object obj) {
        // The resource is cast to Bitmap, so any other type throws ClassCastException.
        Bitmap resource = (Bitmap) obj;
        ((ImageView) this.view).setImageBitmap(resource);
    }

    public BitmapTarget(ImageView view) {
        super(view);
    }
}
