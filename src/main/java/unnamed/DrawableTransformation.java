/*
 * Applies a bitmap Transformation to a GIF. It transforms the GIF's first frame and installs the
 * transformation with that result on the drawable, which changes the drawable in place, so the
 * same resource is returned. Disk-cache key, equality and hash all come from the wrapped bitmap
 * transformation. Two wrappers of equal transformations therefore share cache entries.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class DrawableTransformation implements Transformation<GifDrawable> {
    public final Transformation<Bitmap> bitmapTransformation;

    public DrawableTransformation(Transformation<Bitmap> transformation) {
        Preconditions.checkNotNull(transformation, "Argument must not be null");
        this.bitmapTransformation = transformation;
    }

    @Override
    public final Resource<GifDrawable> transform(Context context, Resource<GifDrawable> resource, int i, int i2) {
        GifDrawable drawable = resource.get();
        BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        // The first frame is wrapped as a resource backed by Glide's bitmap pool, so the bitmap
        // transformation can take it as input.
        BitmapResource bitmapResource = new BitmapResource(drawable.getFirstFrame(), bitmapPool);
        Transformation<Bitmap> transformation = this.bitmapTransformation;
        Resource<Bitmap> transformed = transformation.transform(context, bitmapResource, i, i2);
        // The temporary wrapper is recycled only when the transformation returned a different
        // resource. If the same one came back, its bitmap is still in use as the frame result.
        if (bitmapResource != transformed) {
            bitmapResource.recycle();
        }
        drawable.setFrameTransformation(transformation, transformed.get());
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DrawableTransformation) {
            return this.bitmapTransformation.equals(((DrawableTransformation) obj).bitmapTransformation);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.bitmapTransformation.hashCode();
    }
}
