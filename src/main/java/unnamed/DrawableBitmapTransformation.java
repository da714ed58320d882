/*
 * Applies a Bitmap transformation to a Drawable for Glide. The drawable is converted to a Bitmap
 * resource using Glide's bitmap pool, and the wrapped transformation runs on that bitmap. The
 * result is then wrapped back as a LazyBitmapDrawableResource. Equality, hash and the disk cache
 * key all come from the wrapped transformation alone.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import java.security.MessageDigest;

public final class DrawableBitmapTransformation implements Transformation<Drawable> {
    public final Transformation<Bitmap> bitmapTransformation;
    public final boolean failIfUnconvertible;

    public DrawableBitmapTransformation(Transformation<Bitmap> bitmapTransformation2, boolean failIfUnconvertible2) {
        this.bitmapTransformation = bitmapTransformation2;
        this.failIfUnconvertible = failIfUnconvertible2;
    }

    @Override
    public final Resource<Drawable> transform(Context context, Resource<Drawable> resource, int width, int height) {
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Drawable drawable = resource.get();
        Resource<Bitmap> drawableToBitmap = DrawableBitmapConverter.convert(bitmapPool, drawable, width, height);
        // An unconvertible drawable is passed through unchanged unless failIfUnconvertible is set.
        // When it is set, the drawable goes to ErrorHelper.raise, and null is returned if that
        // call returns.
        if (drawableToBitmap == null) {
            if (!this.failIfUnconvertible) {
                return resource;
            }
            ErrorHelper.raise(drawable, " to a Bitmap", "Unable to convert ");
            return null;
        }
        Resource<Bitmap> transformed = this.bitmapTransformation.transform(context, drawableToBitmap, width, height);
        // An equal result means nothing was applied, so the temporary bitmap resource is recycled
        // and the original drawable resource is kept.
        if (transformed.equals(drawableToBitmap)) {
            transformed.recycle();
            return resource;
        }
        Resources resources = context.getResources();
        return (Resource<Drawable>) (Resource) LazyBitmapDrawableResource.obtain(resources, transformed);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object entry) {
        // failIfUnconvertible is ignored here, so two instances that differ only in that flag are
        // equal and share a cache key.
        if (entry instanceof DrawableBitmapTransformation) {
            return this.bitmapTransformation.equals(((DrawableBitmapTransformation) entry).bitmapTransformation);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.bitmapTransformation.hashCode();
    }
}
