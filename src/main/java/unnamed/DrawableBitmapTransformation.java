package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public final class DrawableBitmapTransformation implements ImageTransformation<Drawable> {
    public final ImageTransformation<Bitmap> bitmapTransformation;
    public final boolean failIfUnconvertible;

    public DrawableBitmapTransformation(ImageTransformation<Bitmap> bitmapTransformation2, boolean failIfUnconvertible2) {
        this.bitmapTransformation = bitmapTransformation2;
        this.failIfUnconvertible = failIfUnconvertible2;
    }

    @Override
    public final ImageResource<Drawable> transform(Context context, ImageResource<Drawable> resource, int width, int height) {
        BitmapCache bitmapPool = com.bumptech.glide.a.a(context).c;
        Drawable drawable = resource.get();
        BitmapHolder drawableToBitmap = DrawableBitmapConverter.convert(bitmapPool, drawable, width, height);
        if (drawableToBitmap == null) {
            if (!this.failIfUnconvertible) {
                return resource;
            }
            ErrorHelper.raise(drawable, " to a Bitmap", "Unable to convert ");
            return null;
        }
        ImageResource<Bitmap> transformed = this.bitmapTransformation.transform(context, drawableToBitmap, width, height);
        if (transformed.equals(drawableToBitmap)) {
            transformed.recycle();
            return resource;
        }
        Resources resources = context.getResources();
        return (ImageResource<Drawable>) (ImageResource) new BitmapBackedDrawableResource(resources, transformed);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object entry) {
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
