/*
 * Builds a future that completes with the result of running a script through the remote WebView
 * bridge. A ResultCallback wraps the future builder and is passed to the remote evaluateJavascript
 * call. The builder is then recorded in the bridge's pending list under the bridge's lock.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class JavascriptEvaluationTask implements CallbackToFutureAdapter.Resolver {
    public final WebViewBridge webViewBridge;
    public final String script;

    public JavascriptEvaluationTask(WebViewBridge webViewBridge, String script) {
        this.webViewBridge = webViewBridge;
        this.script = script;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer futureBuilder) {
        WebViewBridge webViewBridge = this.webViewBridge;
        String script = this.script;
        WebViewBridge.ResultCallback resultCallback = webViewBridge.new ResultCallback(futureBuilder);
        try {
            webViewBridge.remote.evaluateJavascript(script, resultCallback);
            synchronized (webViewBridge.lock) {
                // The builder is added to pending only after evaluateJavascript returns without
                // throwing.
                webViewBridge.pending.add(futureBuilder);
            }
        } catch (DeadObjectException e) {
            // A dead remote process fails only this future. Other RemoteExceptions and runtime
            // errors pass through wrapError and are then rethrown to the caller as unchecked
            // exceptions.
            futureBuilder.setException(webViewBridge.wrapError(e).build());
        } catch (RemoteException | RuntimeException e) {
            webViewBridge.wrapError(e);
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
        return "evaluateJavascript Future";
    }
}
