/*
 * Reads error text from an asset file descriptor and completes a pending JavaScript request with
 * it. The run method first registers the request's completer with the owning IsolateHost. It then
 * either fails the completer with a JavaScriptException when reading throws, or hands the text and
 * the request id to finishWithError.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.javascriptengine.JavaScriptException;
import androidx.javascriptengine.common.LengthLimitExceededException;

import java.io.IOException;

public final class ErrorDetailsLoader implements Runnable {
    public final IsolateHost.PendingRequest request;
    public final AssetFileDescriptor assetFile;
    public final int requestId;

    public ErrorDetailsLoader(IsolateHost.PendingRequest callback, AssetFileDescriptor afd, int runId) {
        this.request = callback;
        this.assetFile = afd;
        this.requestId = runId;
    }

    @Override
    public final void run() {
        String errorText;
        AssetFileDescriptor afd = assetFile;
        IsolateHost.PendingRequest loaderAdapter = request;
        IsolateHost loader = loaderAdapter.this$0;
        CallbackToFutureAdapter.Completer<String> callback = loaderAdapter.completer;
        // Registration comes before the read, so the completer is registered on both the failure
        // path and the success path.
        loader.register(callback);
        try {
            // Reading is bounded by the host's lengthLimit.
            errorText = AssetReader.readString(afd, loader.lengthLimit, true);
        } catch (IOException | UnsupportedOperationException e) {
            callback.setException(new JavaScriptException(ExceptionText.appendMessage(e, new StringBuilder("Retrieving error failed: "))));
            return;
        } catch (LengthLimitExceededException e) {
            // LengthLimitExceededException is treated as impossible here and is sent to
            // Unreachable.fail rather than to the completer.
            Unreachable.fail("unreachable");
            return;
        }
        loader.finishWithError(callback, requestId, errorText);
    }
}
