/*
 * Bridges a Kotlin coroutine to a callback-based future. When the adapter attaches a completer,
 * the stored block is launched in a scope built from the stored coroutine context, and cancelling
 * the future is tied to that context's Job. The three fields are fixed at construction and read on
 * each attach.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
public final class CoroutineLauncher implements CallbackToFutureAdapter.Resolver
{
    public final CoroutineContext scope;
    public final CoroutineStart context;
    public final Function2 block;

    public CoroutineLauncher(CoroutineContext scope, CoroutineStart context, Function2 block)
    {
        this.scope = scope;
        this.context = context;
        this.block = block;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer callback)
    {
        Job.Key key = Job.Key;
        CoroutineContext scope = this.scope;
        // CoroutineContext.get returns null when the context holds no Job, and that value is
        // handed to the cancellation task as is.
        Job job = scope.get(key);
        // Cancel the job when the future is cancelled
        callback.addCancellationListener(new JobTask(job, 0), DirectExecutor.INSTANCE);
        CoroutineJob coroutineJob = ScopeFactory.create(scope);
        // The completer travels with the block into the coroutine body.
        ResolveBlock resolveBlock = new ResolveBlock(block, callback, null);
        // The value returned from attachCompleter serves as the adapter's debug tag for the
        // future.
        return CoroutineBuilders.launch(coroutineJob, null, context, resolveBlock, 1);
    }
}
