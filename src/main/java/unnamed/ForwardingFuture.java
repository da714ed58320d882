/*
 * Future whose every method forwards to the delegate of FutureForwarders.Simple by casting this,
 * so a subclass that is not a FutureForwarders.Simple fails each call with ClassCastException.
 * Results, exceptions, timeouts and interrupts come straight from the delegate. Only cancel is
 * left non-final, and the constructor passes its flags to ForwardingBase.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ForwardingFuture<V> extends ForwardingBase implements Future<V> {
    @Override // java.util.concurrent.Future
    public final V get() throws InterruptedException, ExecutionException {
        return (V) ((FutureForwarders.Simple) this).delegate.get();
    }

    @Override // java.util.concurrent.Future
    public boolean cancel(boolean mayInterruptIfRunning) {
        return ((FutureForwarders.Simple) this).delegate.cancel(mayInterruptIfRunning);
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return ((FutureForwarders.Simple) this).delegate.isCancelled();
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return ((FutureForwarders.Simple) this).delegate.isDone();
    }

    @Override // java.util.concurrent.Future
    public final V get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return (V) ((FutureForwarders.Simple) this).delegate.get(timeout, timeUnit);
    }

    public ForwardingFuture(int flags) {
        super(flags);
    }
}
