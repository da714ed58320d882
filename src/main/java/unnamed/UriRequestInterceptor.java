/*
 * Rewrites each JunkRecord and hands it to a delegate at most once per source path string.
 * Every call records the path string in $keys. Document-path requests are rebuilt around a single
 * document file made from the context and the uri. The result is forwarded only when the string is new to
 * $processed, and Unit is always returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.util.HashSet;

import kotlin.NoWhenBranchMatchedException;

/**
 * Resolves the source path of each request and forwards requests whose key was not processed yet.
 */
public final class UriRequestInterceptor implements Function1 {

    public final HashSet $keys;

    public final Context $context;

    public final HashSet $processed;

    public final Function1 $delegate;

    public UriRequestInterceptor(
            HashSet<String> hashSet,
            Context context,
            HashSet<String> hashSet2,
            Function1 function1) {
        this.$keys = hashSet;
        this.$context = context;
        this.$processed = hashSet2;
        this.$delegate = function1;
    }

    @Override
    public final Object invoke(Object requestObj) {
        Context context = this.$context;
        JunkRecord request = (JunkRecord) requestObj;
        SourcePath path = request.getSource();
        String keyStr = path.path();
        // The key is recorded before anything else, so it lands in $keys even when resolving fails
        // or the request is later skipped as a repeat.
        this.$keys.add(keyStr);
        Object invokeResult;
        try {
            // String paths pass through unchanged and only DocumentFilePath requests are rebuilt. Any
            // other subtype throws, and the catch below turns that into a failure result.
            if (path instanceof SourcePath.StringPath) {
                invokeResult = request;
            } else {
                if (!(path instanceof SourcePath.DocumentFilePath)) {
                    throw new NoWhenBranchMatchedException();
                }
                Uri uri = ((SourcePath.DocumentFilePath) path).getUri();
                DocumentFile uriSource = DocumentFile.fromSingleUri(context, uri);
                // The rebuilt request copies id, size, timestamp, cache type and deleted flag from
                // the original and replaces only the source path.
                SourcePath.DocumentFilePath resolvedPath = new SourcePath.DocumentFilePath(uriSource, uri);
                invokeResult =
                        new JunkRecord(
                                request.getId(),
                                resolvedPath,
                                request.getSize(),
                                request.getTimestamp(),
                                request.getCacheType(),
                                request.isDeleted());
            }
        } catch (Throwable error) {
            invokeResult = new Result.Failure(error);
        }
        // Falls back to the original request when resolving failed.
        JunkRecord result =
                (JunkRecord) (Result.exceptionOrNull(invokeResult) == null ? invokeResult : requestObj);
        // HashSet.add returns false for a string already present. If two requests carry the same
        // uri, only the first reaches the delegate, though both are recorded in $keys.
        if (this.$processed.add(keyStr)) {
            this.$delegate.invoke(result);
        }
        return Unit.INSTANCE;
    }
}
