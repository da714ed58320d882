/*
 * Receives install-referrer connection callbacks and moves the follow-up work onto the job
 * context's executor instead of doing it inside the callback. Each submitted task is given this
 * listener, the client id, the referrer client and the job context.
 */
package unnamed;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

public final class ReferrerStateListener implements InstallReferrerStateListener {
    public final ReferrerCoordinator viewModelHolder;
    public final JobContext jobContext;
    public final int clientId;
    public final InstallReferrerClient referrerClient;

    public ReferrerStateListener(int clientId, ReferrerCoordinator referrerCoordinator, JobContext jobContext, InstallReferrerClient installReferrerClient) {
        this.viewModelHolder = referrerCoordinator;
        this.jobContext = jobContext;
        this.clientId = clientId;
        this.referrerClient = installReferrerClient;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        ReferrerCoordinator.LOGGER.log("Referrer client disconnected");
        // A lost connection is logged and a ReferrerCheckTask is queued. The executor must be a
        // DefaultTaskExecutor, or the cast throws.
        JobContext jobContext = this.jobContext;
        ((DefaultTaskExecutor) jobContext.environment.executor).submit(new ReferrerCheckTask(this, this.clientId, this.referrerClient, jobContext));
    }

    @Override
    public final void onInstallReferrerSetupFinished(int i) {
        // The setup response code i is handed unchanged to ReferrerStatusRunnable.
        JobContext jobContext = this.jobContext;
        ((DefaultTaskExecutor) jobContext.environment.executor).submit(new ReferrerStatusRunnable(this, i, this.clientId, this.referrerClient, jobContext));
    }
}
