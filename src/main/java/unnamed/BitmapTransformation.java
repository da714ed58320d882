package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An {@link mn8} for transforming {@link Bitmap Bitmaps}.
 */
public abstract class BitmapTransformation implements mn8<Bitmap> {

    @Override
    public final x17<Bitmap> a(Context context, x17<Bitmap> resource, int outWidth, int outHeight) {
        // A size that fails this check is logged and gives null instead of an exception, so
        // callers must handle a null result.
        if (!l19.i(outWidth, outHeight)) {
            Logger3.e(MessageFormatter.format(outWidth, outHeight, "Cannot apply transformation on width: ",
                    " or height: ", " less than or equal to zero and not Target.SIZE_ORIGINAL"));
            return null;
        }

        si0 bitmapPool = com.bumptech.glide.a.a(context).c;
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
            return ui0.b(bitmapPool, transformed);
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
    public abstract Bitmap transformBitmap(si0 pool, Bitmap toTransform, int outWidth, int outHeight);
}
