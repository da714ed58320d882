/*
 * Adapts a Glide loader for Uri models so it accepts String models: buildLoadData turns the string
 * into a Uri and hands it on. The three nested factories build this wrapper around the Uri loader
 * for AssetFileDescriptor, ParcelFileDescriptor and InputStream data.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public final class UriModelLoader<Data> implements ModelLoader {
    public final ModelLoader<Uri, Data> uriLoader;

    public UriModelLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int width, int height, Options options) {
        String str = (String) obj;
        Uri uri = null;
        // A null or empty string leaves uri null, so no load data is produced.
        if (!TextUtils.isEmpty(str)) {
            // A leading slash marks an absolute file path, which is turned into a file Uri.
            if (str.charAt(0) == '/') {
                uri = Uri.fromFile(new File(str));
            } else {
                Uri parse = Uri.parse(str);
                uri = parse;
                if (parse.getScheme() == null) {
                    uri = Uri.fromFile(new File(str));
                }
            }
        }
        // Returns null when the wrapped loader does not handle the Uri.
        if (uri == null || !this.uriLoader.handles(uri)) {
            return null;
        }
        return this.uriLoader.buildLoadData(uri, width, height, options);
    }

    @Override
    public final boolean handles(Object obj) {
        String str = (String) obj;
        // Accepts every string; the real filtering happens in buildLoadData.
        return true;
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {
        @Override
        public final ModelLoader<String, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriModelLoader(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }

        /**
         * Nothing is held by the factory, so teardown is empty.
         */
        @Override
        public void teardown() {
        }
    }

    public static final class ParcelFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public final ModelLoader<String, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriModelLoader(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }

    public static final class InputStreamFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public final ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriModelLoader(multiFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
