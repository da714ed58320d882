/*
 * Runs one HTTP request per attempt and turns its result into an outcome that carries a retry
 * delay. fetch times the call, records IOException details in the response object, and hands
 * everything to decideRetry. decideRetry picks a decision by request type. A negative delay means
 * the handler's own backoff applies: the retryDelays table, or a fixed ladder if the table is
 * empty. Both methods lock this handler, so the table is read consistently with fetch.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

public final class ConfigRequestHandler extends BaseRequestHandler {
    /**
     * responseSuccess only means the transport finished without IOException; statusCode is not
     * consulted when choosing a decision.
     */
    public final RequestOutcome decideRetry(int attempt, RequestJob job, long startMs, long durationMs, MutableJsonObject response, boolean responseSuccess, JsonResult requestContext, JsonObjectView bridge, int statusCode) {
        RetryDecision result = null;
        // Clicks fail over to backoff on attempts 0 to 2; from attempt 3 on, a different
        // zero-delay decision is used.
        if (job.spec.type == RequestType.Click) {
            if (!responseSuccess) {
                result = attempt < 3 ? new RetryDecision(-1L, false, false, true) : new RetryDecision(0L, false, false, false);
            }
        } else if (job.spec.type == RequestType.Smartlink) {
            // Smartlink gets a zero-delay decision whenever the body type is anything other than
            // 9.
            if (!responseSuccess || requestContext.getType() != 9) {
                result = new RetryDecision(0L, false, false, false);
            }
        } else if (job.spec.type == RequestType.IpAlternate) {
            if (!responseSuccess) {
                // IpAlternate uses a fixed 250 ms delay instead of the backoff table for attempts
                // below 3.
                result = attempt < 3 ? new RetryDecision(Math.max(0L, 250L), false, false, true) : new RetryDecision(0L, false, false, false);
            }
        } else {
            // Every other type falls back to backoff on a transport failure, a non-9 body, an
            // empty object, or a false or absent success flag.
            if (!responseSuccess || requestContext.getType() != 9 || requestContext.getObject().length() == 0) {
                result = new RetryDecision(-1L, false, false, true);
            } else {
                JsonObjectView body = requestContext.getObject();
                if (!body.getBoolean("success", Boolean.FALSE)) {
                    result = new RetryDecision(-1L, false, false, true);
                } else if (job.spec.type == RequestType.Config) {
                    JsonObjectView data = body.getChild("data", false);
                    // Only Config honours a server-sent retry value, and only when it converts to
                    // more than zero milliseconds.
                    if (data != null && data.hasKey("retry")) {
                        long retryMs = TimeUtils.toMillis(data.getDouble("retry", 0.0d));
                        if (retryMs > 0) {
                            result = new RetryDecision(Math.max(0L, retryMs), true, false, true);
                        }
                    }
                }
            }
        }
        // When no branch chose a decision, a default applies. A decision marked finished returns a
        // completed outcome with zero delay.
        if (result == null) {
            result = new RetryDecision(0L, true, true, false);
        }
        if (result.finished) {
            return new RequestOutcome(true, true, false, 0L, startMs, durationMs, response, requestContext, bridge, statusCode);
        }
        long delayMs = result.delayMs;
        boolean success = result.success;
        boolean retry = result.retry;
        if (delayMs < 0) {
            long backoffMs;
            synchronized (this) {
                long[] delays = this.retryDelays;
                if (delays != null && delays.length != 0) {
                    // The attempt clamps into the table. With delays {1000, 5000}, attempt 0 or 1
                    // picks 1000, and attempt 3 picks index min(1, 2) = 1, which is 5000.
                    int index = Math.min(delays.length - 1, Math.max(0, attempt - 1));
                    backoffMs = this.retryDelays[index];
                } else {
                    // Fallback backoff: 7s, 30s, 5min, then 30min
                    int step = Math.max(1, attempt);
                    // Attempt 0 is lifted to step 1, so it also waits 7000 ms. Every attempt from
                    // 4 upward waits 1800000 ms.
                    backoffMs = step != 1 ? step != 2 ? step != 3 ? 1800000L : 300000L : 30000L : 7000L;
                }
            }
            return RequestOutcome.of(success, startMs, durationMs, retry, backoffMs, response, statusCode);
        }
        return RequestOutcome.of(success, startMs, durationMs, retry, delayMs, response, statusCode);
    }

    /**
     * Synchronized with decideRetry's lock on this, so at most one request runs per handler at a
     * time.
     */
    public final synchronized RequestOutcome fetch(int attempt, RequestJob job) {
        long startMs = System.currentTimeMillis();
        MutableJsonObject response = MutableJsonObject.create();
        JsonResult requestContext = new JsonResult("");
        MutableJsonObject bridge = MutableJsonObject.create();
        int statusCode;
        try {
            try {
                HttpResult httpResult = execute(response);
                requestContext = httpResult.body;
                bridge = httpResult.extras;
                statusCode = httpResult.statusCode;
            } catch (IOException e) {
                String message = TextSanitizer.sanitize(e.getMessage());
                response.setString("error", message != null ? message : "");
                String stackTrace = TextSanitizer.sanitize(Log.getStackTraceString(e));
                response.setString("stacktrace", stackTrace != null ? stackTrace : "");
                return decideRetry(attempt, job, startMs, System.currentTimeMillis() - startMs, response, false, requestContext, bridge, 0);
            }
        } finally {
            // On the IOException path this runs after decideRetry has returned. On success it runs
            // before. Either way the duration in seconds ends up in the response object.
            response.setDouble((System.currentTimeMillis() - startMs) / 1000.0, "duration");
        }
        return decideRetry(attempt, job, startMs, System.currentTimeMillis() - startMs, response, true, requestContext, bridge, statusCode);
    }

    public ConfigRequestHandler(Context context, Uri uri, JsonResult config) {
        super(context, uri, config);
    }
}
