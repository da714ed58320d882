// Stands in for Kochava's tracker (com.kochava.measurement.base.Measurement; its first-commit copy
// needs the tracker's left-out controller, jobs and stores): the host API that MmpAttributionManager
// calls, by the first-commit names. Starting keeps a device id for the install; the jobs that
// InstallIdFetcher (the first-commit FetchJob) and RetrieveInstallAttributionSuspend submit read it
// and ask Kochava's server for the attribution. Kochava's servers are not reached: the request goes to the backend setting
// (GarneNoSdkEnvironment), where the local stand-in server answers it.
package com.kochava.measurement.base;

import android.content.Context;
import android.content.SharedPreferences;
import com.garneno.sdk.GarneNoSdkEnvironment;
import com.kochava.measurement.base.modules.internal.Module;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.UUID;
import org.json.JSONObject;
import unnamed.AccountData;
import unnamed.DefaultTaskExecutor;
import unnamed.ElapsedClock;
import unnamed.HandlerResultDispatcher;
import unnamed.JobContext;
import unnamed.Logger2;
import unnamed.ReferrerCoordinator;
import unnamed.mb4;

public final class Measurement extends Module {
    public static final Logger2 logger = new Logger2("Base", "Measurement");
    private static final Measurement instance = new Measurement();

    private static final long REFERRER_WAIT_MILLIS = 10_000L;
    private volatile String defaultStringParameter;
    private volatile String identityLink;

    public static Measurement getInstance() {
        return instance;
    }

    /** Registers the default string parameter sent with each request. */
    public void registerDefaultStringParameter(String value) {
        synchronized (apiLock) {
            logger.log(4, "Host called API: Register Default String Parameter");
            defaultStringParameter = ElapsedClock.truncateString(value, 256, true, logger, "registerDefaultStringParameter", "value");
        }
    }

    /** Registers the identity link sent with each request. */
    public void registerIdentityLink(String value) {
        synchronized (apiLock) {
            logger.log(4, "Host called API: Register Identity Link");
            identityLink = ElapsedClock.truncateString(value, 256, true, logger, "registerIdentityLink", "value");
        }
    }

    /** Starts the tracker once: the install's device id is made once and kept. Values are checked by ElapsedClock.truncateString. */
    public void startWithAppGuid(Context context, String appGuid) {
        synchronized (apiLock) {
            logger.log(4, "Host called API: Start With App GUID " + appGuid);
            // Like the first-commit host API, a rejected app GUID starts nothing.
            if (ElapsedClock.truncateString(appGuid, 256, false, logger, "startWithAppGuid", "appGuid") == null) {
                return;
            }
            if (getController() != null) {
                logger.log(5, "already started");
                return;
            }
            SharedPreferences prefs = context.getSharedPreferences("kochava_tracker", Context.MODE_PRIVATE);
            String id = prefs.getString("kochava_device_id", null);
            boolean firstInstall = id == null;
            if (id == null) {
                id = "KA" + UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("kochava_device_id", id).apply();
            }
            // Like Kochava's data points, the Play install referrer is collected from the start.
            AccountData accountData = new AccountData(id);
            JobContext jobContext = new JobContext(new JobContext.Environment(new DefaultTaskExecutor(), new HandlerResultDispatcher()), () -> accountData);
            ReferrerCoordinator referrer = new ReferrerCoordinator(context.getApplicationContext());
            referrer.start(jobContext);
            setController(new Tracker(id, firstInstall, appGuid, context.getPackageName(), referrer, jobContext));
        }
    }

    /** The started tracker: this install's ids, its job context, and the attribution request. */
    public final class Tracker {
        public final String deviceIdentifier;
        private final boolean firstInstall;
        private final String appGuid;
        private final String packageName;
        private final ReferrerCoordinator referrer;
        public final JobContext jobContext;

        Tracker(String deviceIdentifier, boolean firstInstall, String appGuid, String packageName, ReferrerCoordinator referrer, JobContext jobContext) {
            this.deviceIdentifier = deviceIdentifier;
            this.firstInstall = firstInstall;
            this.appGuid = appGuid;
            this.packageName = packageName;
            this.referrer = referrer;
            this.jobContext = jobContext;
        }

        /** Asks the server for this install's attribution (blocking), with the install referrer once it is collected. */
        public mb4 retrieveInstallAttribution() {
            JSONObject raw;
            boolean retrieved;
            try {
                JSONObject body = new JSONObject()
                    .put("app_guid", appGuid)
                    .put("kochava_device_id", deviceIdentifier)
                    .put("package", packageName)
                    .put("default_parameter", defaultStringParameter)
                    .put("identity_link", identityLink)
                    .put("install_referrer", referrer.await(REFERRER_WAIT_MILLIS));
                HttpURLConnection connection = (HttpURLConnection) new URL(
                    GarneNoSdkEnvironment.Companion.getDefaultBaseUrl().replaceAll("/+$", "") + "/v1/kochava/attribution").openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                try (InputStream in = code < 300 ? connection.getInputStream() : connection.getErrorStream();
                     Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                    raw = new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
                }
                retrieved = code >= 200 && code < 300;
                connection.disconnect();
            } catch (Exception e) {
                logger.log(6, "retrieveInstallAttribution failed: " + e);
                raw = new JSONObject();
                retrieved = false;
            }
            return new mb4(raw, retrieved, firstInstall);
        }
    }
}
