/*
 * The timeout test uses the cause as returned by Ktor's unwrapCancellationException, but the
 * cancellation test uses the original cause. A cause that is itself a SocketTimeoutException
 * returns retryOnTimeout. A CancellationException whose unwrapped form is not a timeout returns
 * false. The session and request arguments are ignored, and the result is a boxed Boolean.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import io.ktor.client.network.sockets.ConnectTimeoutException;
import io.ktor.client.plugins.HttpRequestTimeoutException;

import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

/**
 * Retry decision: timeouts are retried only when enabled, other failures are retried unless the
 * call was cancelled.
 */
public final class RetryOnTimeoutPredicate implements Function3 {
    public final boolean retryOnTimeout;

    public RetryOnTimeoutPredicate(boolean retryOnTimeout) {
        this.retryOnTimeout = retryOnTimeout;
    }

    @Override
    public final Object invoke(Object session, Object request, Object cause) {
        Throwable throwable = (Throwable) cause;
        org.slf4j.Logger logger = RetryDefaults.logger;
        Throwable unwrapped = io.ktor.client.utils.ExceptionUtilsJvmKt.unwrapCancellationException(throwable);
        return !(unwrapped instanceof HttpRequestTimeoutException) && !(unwrapped instanceof ConnectTimeoutException)
                && !(unwrapped instanceof SocketTimeoutException)
                ? !(throwable instanceof CancellationException)
                : this.retryOnTimeout;
    }
}
