/*
 * Acts as a JavaScript evaluation source that is already dead. isAlive always reports false, close
 * and the console callback do nothing, evaluation futures fail with the held termination error,
 * and termination handlers are still dispatched on the caller's executor.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class JavascriptEvaluator implements TextSource {
    public final TerminationInfo webViewHolder;

    @Override
    public final void close() {
    }

    @Override
    public final boolean isAlive() {
        return false;
    }

    @Override
    public final void setConsoleCallback(Executor executor, ConsoleCallback consoleCallback) {
    }

    @Override
    public final void addTerminationHandler(Executor executor, IsolateTerminationHandler isolateTerminationHandler) {
        // Handler delivery goes through the supplied executor, so it never runs on the calling
        // thread unless that executor runs tasks inline.
        executor.execute(new TaskRunnable(1, this, isolateTerminationHandler));
    }

    public JavascriptEvaluator(TerminationInfo webViewHolder) {
        this.webViewHolder = webViewHolder;
    }

    // The returned future fails at once with the termination error.
    @Override
    public final ListenableFuture<String> evaluateJavascript(String script) {
        Futures.FutureBuilder futureBuilder = new Futures.FutureBuilder();
        Futures.SettableFuture settableFuture = new Futures.SettableFuture(futureBuilder);
        futureBuilder.future = settableFuture;
        futureBuilder.tag = EvaluateResolver.class;
        try {
            futureBuilder.setException(this.webViewHolder.toException());
            futureBuilder.tag = "evaluateJavascript Future";
            return settableFuture;
        } catch (Exception e) {
            settableFuture.setException(e);
            return settableFuture;
        }
    }
}
