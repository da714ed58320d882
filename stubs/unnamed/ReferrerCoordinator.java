// Stands in for Kochava's Google install-referrer job (no first-commit file defines it; the
// first-commit ReferrerStateListener, ReferrerCheckTask and ReferrerStatusRunnable call these
// members): it connects the Play install referrer client, drops results of superseded requests,
// retries a lost connection a few times and publishes the referrer, or the status it ended with.
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReferrerCoordinator {
    public static final Logger2 logger = new Logger2("Base", "JobGoogleReferrer");
    public static final Logger2 LOGGER = logger;
    private static final int MAX_ATTEMPTS = 3;

    private final Context context;
    private final CountDownLatch done = new CountDownLatch(1);
    private int requestId;
    private int attempts;
    private boolean finished;
    private JSONObject result;

    public ReferrerCoordinator(Context context) {
        this.context = context;
    }

    /** Starts the first request. */
    public void start(JobContext jobContext) {
        synchronized (this) {
            requestId++;
        }
        startConnection(1, this, jobContext, InstallReferrerClient.newBuilder(context).build());
    }

    /** The published referrer (or status), waiting up to timeoutMillis for it; null if none came. */
    public JSONObject await(long timeoutMillis) throws InterruptedException {
        done.await(timeoutMillis, TimeUnit.MILLISECONDS);
        synchronized (this) {
            return result;
        }
    }

    public static boolean shouldAbort(ReferrerCoordinator coordinator, int requestId) {
        synchronized (coordinator) {
            return coordinator.finished || requestId != coordinator.requestId || coordinator.attempts >= MAX_ATTEMPTS;
        }
    }

    public static boolean isStale(ReferrerCoordinator coordinator, int requestId) {
        synchronized (coordinator) {
            return coordinator.finished || requestId != coordinator.requestId;
        }
    }

    public static void closeClient(InstallReferrerClient client) {
        endConnection(client);
    }

    public static void endConnection(InstallReferrerClient client) {
        try {
            client.endConnection();
        } catch (Throwable e) {
            logger.e("Unable to end the referrer connection. " + ThrowableFormatter.format(e));
        }
    }

    /** Counts the attempt and connects the client for the current request. */
    public static void startConnection(int attempt, ReferrerCoordinator coordinator, JobContext jobContext, InstallReferrerClient client) {
        int id;
        synchronized (coordinator) {
            coordinator.attempts += attempt;
            id = coordinator.requestId;
        }
        try {
            client.startConnection(new ReferrerStateListener(id, coordinator, jobContext, client));
        } catch (Throwable e) {
            logger.e("Unable to start the referrer client. " + ThrowableFormatter.format(e));
            retryOrFinish(7, coordinator, jobContext, client);
        }
    }

    public static ReferrerDetails readReferrer(ReferrerCoordinator coordinator, InstallReferrerClient client) throws RemoteException {
        return client.getInstallReferrer();
    }

    /** A lost connection is tried again with a new client while attempts remain; any other status ends the request. */
    public static void retryOrFinish(int status, ReferrerCoordinator coordinator, JobContext jobContext, InstallReferrerClient client) {
        endConnection(client);
        if (status == 1 && !shouldAbort(coordinator, coordinator.requestId)) {
            startConnection(1, coordinator, jobContext, InstallReferrerClient.newBuilder(coordinator.context).build());
            return;
        }
        JSONObject statusOnly = new JSONObject();
        try {
            statusOnly.put("status", status);
        } catch (JSONException ignored) {
        }
        coordinator.publishResult(statusOnly, ReferrerRunState.RunningAsync);
    }

    public void publishResult(JSONObject referrer, ReferrerRunState state) {
        synchronized (this) {
            if (finished) return;
            finished = true;
            result = referrer;
        }
        logger.e("Referrer collected, job " + state + ": " + referrer);
        done.countDown();
    }
}
