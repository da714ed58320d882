/*
 * Glide model loader that serves in-memory byte arrays as an InputStream or a ByteBuffer. A
 * factory builds a loader around a converter. For each request the loader keys the load by the
 * array and returns a fetcher. When Glide asks that fetcher for data, it runs the converter once
 * and passes the result straight to the callback. Nothing is opened or queued, so cancel and
 * cleanup have nothing to undo.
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

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A simple {@link ModelLoader} for models that are stored as byte arrays in memory.
 *
 * @param <Data> The type of data returned for a given byte array.
 */
public final class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
  /**
   * Shared by every fetcher this loader creates; it decides the output type.
   */
  public final ByteArrayConverter<Data> converter;

  public interface ByteArrayConverter<Data> {
    Class<Data> getDataClass();

    Data convert(byte[] model);
  }

  public ByteArrayLoader(ByteArrayConverter<Data> converter) {
    this.converter = converter;
  }


  /**
   * Width, height and options play no part. The key is an ObjectKey on the array itself, whose
   * equals for Java arrays is identity, so two arrays with equal contents get different keys.
   */
  @Override
  public LoadData<Data> buildLoadData(byte[] model, int ignoredWidth, int ignoredHeight, Options ignoredOptions) {

  
      return new LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, converter));
    
  }

  @Override
  public boolean handles(byte[] model) {
    // Every byte array is accepted, empty ones included.
    return true;
  }

  public static final class InputStreamFactory 
    implements ModelLoaderFactory<byte[], InputStream> {
    
      @Override
    public ModelLoader<byte[], InputStream> build(MultiModelLoaderFactory unused) {
    
        return new ByteArrayLoader<>(new InputStreamConverter());
      
    }

    @Override
    public void teardown() {
    }
  }

  public static final class ByteBufferFactory 
    implements ModelLoaderFactory<byte[], ByteBuffer> {
    
      @Override
    public ModelLoader<byte[], ByteBuffer> build(MultiModelLoaderFactory unused) {
    
        return new ByteArrayLoader<>(new ByteBufferConverter());
      
    }

    @Override
    public void teardown() {
    }
  }

  public static final class ByteArrayFetcher<Data> implements DataFetcher<Data> {
    public final byte[] data;
    public final ByteArrayConverter<Data> converter;

    public ByteArrayFetcher(byte[] data, ByteArrayConverter<Data> converter) {
      this.data = data;
      this.converter = converter;
    }

    @Override

    public Class<Data> getDataClass() {
      return converter.getDataClass();
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

  

    @Override
    public DataSource getDataSource() {
      // LOCAL, since the bytes are already in memory when the fetcher is built.
      return DataSource.LOCAL;
    }

    @Override
    public void loadData(Priority unused, DataCallback<? super Data> callback) {
      // Conversion runs synchronously on the calling thread and success is reported at once.
      // onLoadFailed is never called here, so an exception from the converter propagates to
      // whoever called loadData.
      callback.onDataReady(converter.convert(data));
    }

    @Override
    public void cancel() {
      // Do nothing.
    }
  }
}
