/*
 * Decodes data into a BitmapDrawable by handing all format work to a wrapped Bitmap decoder and
 * pairing its result with the given Resources. Both handles and decode pass their arguments
 * through unchanged, so support and sizing rules are exactly those of the inner decoder.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public final class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
    public final ResourceDecoder<DataType, Bitmap> bitmapDecoder;
    public final Resources resources;

    public BitmapDrawableDecoder(Resources resources, ResourceDecoder<DataType, Bitmap> bitmapDecoder) {
        this.resources = resources;
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public final boolean handles(DataType data, Options options) throws IOException {
        return this.bitmapDecoder.handles(data, options);
    }

    @Override
    public final Resource<BitmapDrawable> decode(DataType data, int width, int height, Options options) throws IOException {
        Resource<Bitmap> bitmapResource = this.bitmapDecoder.decode(data, width, height, options);
        // A null result from the inner decoder comes back as null rather than as an empty drawable
        // resource.
        if (bitmapResource == null) {
            return null;
        }
        return new DeferredBitmapDrawableResource(this.resources, bitmapResource);
    }
}
