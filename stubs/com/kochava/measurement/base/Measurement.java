// Stands in for Kochava's tracker (com.kochava.measurement.base.Measurement; its first-commit copy
// needs the tracker's left-out jobs): the members MmpAttributionManager calls. Kochava's servers are
// not reached: the attribution request goes to the GarneNo backend setting (GarneNoSdkEnvironment).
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
import unnamed.mb4;

public final class Measurement extends Module {
    private static final Measurement instance = new Measurement();

    /** Called with each install attribution that is retrieved. */
    public interface RetrievedInstallAttributionListener {
        void onRetrievedInstallAttribution(mb4 attribution);
    }

    private volatile String defaultStringParameter;
    private volatile String identityLink;
    private volatile String deviceIdentifier;
    private volatile boolean firstInstall;
    private volatile String appGuid;
    private volatile String packageName;

    public static Measurement getInstance() {
        return instance;
    }

    /** Registers the default string parameter sent with each request. */
    public void g(String value) {
        synchronized (b) {
            defaultStringParameter = value;
        }
    }

    /** Registers the identity link sent with each request. */
    public void h(String value) {
        synchronized (b) {
            identityLink = value;
        }
    }

    /** Starts the tracker: the install's device id is made once and kept. */
    public void i(Context context, String appGuid) {
        synchronized (b) {
            if (controller != null) return;
            SharedPreferences prefs = context.getSharedPreferences("kochava_tracker", Context.MODE_PRIVATE);
            String id = prefs.getString("kochava_device_id", null);
            firstInstall = id == null;
            if (id == null) {
                id = "KA" + UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("kochava_device_id", id).apply();
            }
            deviceIdentifier = id;
            this.appGuid = appGuid;
            packageName = context.getPackageName();
            controller = new Object();
        }
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    /** Asks the backend for this install's attribution, on a background thread. */
    public void retrieveInstallAttribution(RetrievedInstallAttributionListener listener) {
        new Thread(() -> {
            JSONObject raw;
            boolean retrieved;
            try {
                JSONObject body = new JSONObject()
                    .put("app_guid", appGuid)
                    .put("kochava_device_id", deviceIdentifier)
                    .put("package", packageName)
                    .put("default_parameter", defaultStringParameter)
                    .put("identity_link", identityLink);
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
                raw = new JSONObject();
                retrieved = false;
            }
            listener.onRetrievedInstallAttribution(new mb4(raw, retrieved, firstInstall));
        }).start();
    }
}
