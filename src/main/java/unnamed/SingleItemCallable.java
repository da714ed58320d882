/*
 * Callable that fetches one SourceRequest synchronously. It wraps the request in a one-element
 * read-only list and passes that list, with the stored context, key and version, to
 * SourceRequestWorker.fetchSync.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class SingleItemCallable implements Callable {
    public final Context context;
    public final String key;
    public final int version;
    public final SourceRequest source;

    public SingleItemCallable (String key, Context context, SourceRequest source, int version) {
        this.key = key;
        this.context = context;
        this.source = source;
        this.version = version;
    }


    @Override
    public final Object call() throws Exception {
        Object[] items = {this.source};
        ArrayList list = new ArrayList<>(1);
        Object item = items[0];
        // A null source fails here with a NullPointerException before any fetch starts.
        Objects.requireNonNull(item);
        list.add(item);
        // fetchSync receives a list it cannot add to or remove from.
        List requests = Collections.unmodifiableList(list);
        int version = this.version;
        return SourceRequestWorker.fetchSync(this.context, requests, this.key, version);
    }
}
