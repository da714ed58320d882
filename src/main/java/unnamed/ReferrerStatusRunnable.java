/*
 * Runs after the install referrer client finishes its setup: it converts the response code to a
 * status number, logs the status name, and ends the connection without further work if the
 * coordinator reports this request id as stale. Status 2 reads the referrer details, ends the
 * connection, checks staleness again and publishes the mapped details with state RunningAsync. Any
 * other status goes to retryOrFinish, and a throwable anywhere after the conversion is logged and
 * treated as status 7.
 */
package unnamed;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

public final class ReferrerStatusRunnable
implements Runnable {
    public final ReferrerStateListener listener;
    public final int responseCode;
    public final int requestId;
    public final InstallReferrerClient client;
    public final JobContext jobContext;

    public ReferrerStatusRunnable(ReferrerStateListener listener, int responseCode, int requestId, InstallReferrerClient client, JobContext jobContext) {
        this.listener = listener;
        this.responseCode = responseCode;
        this.requestId = requestId;
        this.client = client;
        this.jobContext = jobContext;
    }
    @Override
    public final void run() {
        int status;
        int requestId = this.requestId;
        InstallReferrerClient client = this.client;
        JobContext jobContext = this.jobContext;
        ReferrerCoordinator coordinator = this.listener.viewModelHolder;
        int responseCode = this.responseCode;
        // Map the install referrer response code to an internal status
        if (responseCode != -1) {
            // Codes -1, 0, 1, 2, 3 and 4, the InstallReferrerResponse constants, map to 1, 2, 3,
            // 4, 5 and 8; any other code, such as 5, becomes 11, so 6, 9 and 10 never arise here
            // and 7 comes only from the catch block.
            if (responseCode != 0) {
                if (responseCode != 1) {
                    if (responseCode != 2) {
                        if (responseCode != 3) {
                            if (responseCode != 4) {
                                status = 11;
                            } else {
                                status = 8;
                            }
                        } else {
                            status = 5;
                        }
                    } else {
                        status = 4;
                    }
                } else {
                    status = 3;
                }
            } else {
                status = 2;
            }
        } else {
            status = 1;
        }
        try {
            Logger2 logger = ReferrerCoordinator.logger;
            String statusName;
            // The default label is the literal text null, which the mapping above never reaches.
            switch (status) {
                case 1: {
                    statusName = "ServiceDisconnected";
                    break;
                }
                case 2: {
                    statusName = "Ok";
                    break;
                }
                case 3: {
                    statusName = "ServiceUnavailable";
                    break;
                }
                case 4: {
                    statusName = "FeatureNotSupported";
                    break;
                }
                case 5: {
                    statusName = "DeveloperError";
                    break;
                }
                case 6: {
                    statusName = "TimedOut";
                    break;
                }
                case 7: {
                    statusName = "MissingDependency";
                    break;
                }
                case 8: {
                    statusName = "PermissionError";
                    break;
                }
                case 9: {
                    statusName = "NotGathered";
                    break;
                }
                case 10: {
                    statusName = "NoData";
                    break;
                }
                case 11: {
                    statusName = "OtherError";
                    break;
                }
                default: {
                    statusName = "null";
                    break;
                }
            }
            logger.e("Referrer client setup finished with status ".concat(statusName));
            // If the request id is reported stale, the client's connection is ended and nothing is
            // published or retried.
            boolean stale = ReferrerCoordinator.isStale(coordinator, requestId);
            if (stale) {
                ReferrerCoordinator.endConnection(client);
                return;
            }
            boolean ok = status == 2;
            if (ok) {
                ReferrerDetails details = ReferrerCoordinator.readReferrer(coordinator, client);
                // The connection is ended right after the read and before the second staleness
                // check, so a request that went stale during the read still closes the client.
                ReferrerCoordinator.endConnection(client);
                boolean staleAfterRead = ReferrerCoordinator.isStale(coordinator, requestId);
                if (staleAfterRead) {
                    return;
                }
                coordinator.publishResult(ReferrerResultMapper.fromDetails(details), ReferrerRunState.RunningAsync);
                return;
            }
            // Every status other than 2, including ServiceDisconnected, goes to retryOrFinish with
            // the coordinator, job context and client.
            ReferrerCoordinator.retryOrFinish(status, coordinator, jobContext, client);
            return;
        } catch (Throwable throwable) {
            // A throwable from logging, staleness checks, reading or publishing is logged and
            // handed on as status 7, MissingDependency.
            ReferrerCoordinator.logger.e("Unable to read the referrer status. ".concat(ThrowableFormatter.format(throwable)));
            ReferrerCoordinator.retryOrFinish(7, coordinator, jobContext, client);
            return;
        }
    }
}
