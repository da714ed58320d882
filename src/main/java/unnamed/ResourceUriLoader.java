/*
 * Maps an Integer resource id to an android.resource URI built from the id's package, type and
 * entry names, then hands that URI to the wrapped Uri loader. The nested factories choose that
 * loader: an identity loader for Uri results, or the multi-factory's Uri loaders for
 * AssetFileDescriptor and InputStream. An id the resources cannot resolve gives null load data.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;

// ResourceLoader
public final class ResourceUriLoader<Data> implements ModelLoader {
    public final Resources resources;
    public final ModelLoader<Uri, Data> uriLoader;

    public ResourceUriLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        Integer value = (Integer) model;
        // Holds the id until the URI is built, so the warning below prints the id when the lookup
        // fails.
        Object uri = value;
        ModelLoader.LoadData loadData = null;
        try {
            Resources resources = this.resources;
            uri = Uri.parse("android.resource://" + resources.getResourcePackageName(value) + '/' + resources.getResourceTypeName(value) + '/' + resources.getResourceEntryName(value));
        } catch (Resources.NotFoundException ex) {
            // 5 is Log.WARN, so the warning is written only when that tag allows warnings.
            if (Log.isLoggable("ResourceLoader", 5)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + uri, ex);
            }
            uri = null;
        }
        if (uri != null) {
            // The wrapped loader's result is returned as is, null included.
            loadData = ((ModelLoader) this.uriLoader).buildLoadData(uri, width, height, options);
        }
        return loadData;
    }

    @Override
    public boolean handles(Object model) {
        Integer integer = (Integer) model;
        // Every model is claimed; a non-Integer model throws ClassCastException from the cast.
        return true;
    }

    // factory ResourceUri
    public static final class ResourceUriFactory implements ModelLoaderFactory<Integer, Uri> {
        public final Resources resources;

        public ResourceUriFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, Uri> build(MultiModelLoaderFactory multiFactory) {
            return new ResourceUriLoader<>(this.resources, UriIdentity.INSTANCE);
        }

        @Override
        public void teardown() {
        }
    }

    // factory ResourceAssetFileDescriptor
    public static final class ResourceAssetFileDescriptorFactory implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
        public final Resources resources;

        public ResourceAssetFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new ResourceUriLoader<>(this.resources, multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }

    // factory ResourceInputStream
    public static final class ResourceInputStreamFactory implements ModelLoaderFactory<Integer, InputStream> {
        public final Resources resources;

        public ResourceInputStreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ResourceUriLoader<>(this.resources, multiFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
