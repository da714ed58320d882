/*
 * Cancellable load operation whose outcome goes to LoadCallback: the source key, the data or the
 * exception, the fetcher and the data source.
 */
package unnamed;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;

public interface CancellableLoader {

    public interface LoadCallback {
        void onDataReady(Key sourceKey, Object data, DataFetcher<?> fetcher, DataSource dataSource, Key attemptedKey);

        void onLoadFailed(Key sourceKey, Exception e, DataFetcher<?> fetcher, DataSource dataSource);
    }

    void cancel();

    boolean isCancelled();
}
