package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

/**
 * An {@link Transformation} for transforming {@link Bitmap Bitmaps}.
 */
public abstract class BitmapTransformation implements Transformation<Bitmap> {

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        // A size that fails this check is logged and gives null instead of an exception, so
        // callers must handle a null result.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            Logger3.e(MessageFormatter.format(outWidth, outHeight, "Cannot apply transformation on width: ",
                    " or height: ", " less than or equal to zero and not Target.SIZE_ORIGINAL"));
            return null;
        }

        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // Integer.MIN_VALUE keeps the original size of the bitmap.
        int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;

        Bitmap transformed = transformBitmap(bitmapPool, toTransform, targetWidth, targetHeight);

        // If the subclass returns the same bitmap, nothing changed, so the incoming resource is
        // returned instead of a new wrapper.
        if (toTransform.equals(transformed)) {
            return resource;
        } else {
            return BitmapResource.obtain(transformed, bitmapPool);
        }
    }

    /**
     * Returns a {@link Bitmap} containing the transformed contents of {@code toTransform}.
     *
     * @param pool Bitmap pool.
     * @param toTransform Bitmap to transform.
     * @param outWidth Ideal width of output Bitmap.
     * @param outHeight Ideal height of output Bitmap.
     */
    public abstract Bitmap transformBitmap(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
