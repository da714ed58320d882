/*
 * Glide model loader that turns a File into data of a chosen type through a pluggable FileFetcher.
 * A factory builds the loader, buildLoadData keys each request by the File and pairs it with a
 * FileDataFetcher, and that fetcher opens the file in loadData and closes the result in cleanup.
 * The two factory subclasses bind this flow to InputStream and ParcelFileDescriptor.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileModelLoader<Data> implements ModelLoader<File, Data> {

    public final FileFetcher<Data> fetcher;

    public FileModelLoader(FileFetcher<Data> fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public boolean handles(File file) {
        // Every File is accepted; a file that cannot be opened only shows up as a failure in
        // loadData.
        return true;
    }

    @Override
    public LoadData<Data> buildLoadData(File model, int width, int height, Options options) {
        // Width, height and options are ignored; the cache key rests on File equality, so two File
        // objects with the same path share a key.
        return new LoadData<>(new ObjectKey(model), new FileDataFetcher<>(model, fetcher));
    }

    /**
     * open must throw FileNotFoundException for a missing file so loadData can report it, and
     * cleanup receives exactly what open returned.
     */
    public interface FileFetcher<Data> {
        Data open(File file) throws FileNotFoundException;

        void cleanup(Data data) throws IOException;

        Class<Data> dataClass();
    }

    public static final class FileStreamFactory extends FileLoaderFactory<InputStream> {
        public FileStreamFactory(FileFetcher<InputStream> fetcher) {
            super(fetcher);
        }
    }

    public static final class FileDescriptorFactory extends FileLoaderFactory<ParcelFileDescriptor> {
        public FileDescriptorFactory(FileFetcher<ParcelFileDescriptor> fetcher) {
            super(fetcher);
        }
    }

    public static class FileLoaderFactory<Data> implements ModelLoaderFactory<File, Data> {
        public final FileFetcher<Data> fetcher;

        public FileLoaderFactory(FileFetcher<Data> fetcher) {
            this.fetcher = fetcher;
        }

        @Override
        public final ModelLoader<File, Data> build(MultiModelLoaderFactory multiFactory) {
            return new FileModelLoader<>(fetcher);
        }

        @Override
        public final void teardown() {
        }

    }

    public static final class FileDataFetcher<Data> implements DataFetcher<Data> {
        public final File file;
        public final FileFetcher<Data> fetcher;
        public Data data;

        public FileDataFetcher(File file, FileFetcher<Data> fetcher) {
            this.file = file;
            this.fetcher = fetcher;
        }

        @Override
        public void cancel() {
        }

        @Override
        public void cleanup() {
            // data stays null if loadData never ran or open threw, and then nothing is closed;
            // errors while closing are dropped.
            if (data != null) {
                try {
                    fetcher.cleanup(data);
                } catch (IOException ignored) {
                }
            }

        }

        @Override
        public Class<Data> getDataClass() {
            return fetcher.dataClass();
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Data> callback) {
            try {
                // Kept in the field so cleanup can release it. Only FileNotFoundException becomes
                // onLoadFailed; other exceptions leave the method.
                data = fetcher.open(file);
                callback.onDataReady(data);
            } catch (FileNotFoundException e) {
                if (Log.isLoggable("FileLoader", Log.DEBUG)) {
                    Log.d("FileLoader", "Failed to open file", e);
                }

                callback.onLoadFailed(e);
            }

        }
    }
}
