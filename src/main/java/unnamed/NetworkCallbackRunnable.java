/*
 * Runs one of three actions on payload by opcode. Opcode 0 registers a default network callback
 * built from the payload; 1 and any other value delegate to static helpers.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class NetworkCallbackRunnable implements Runnable {
    public final int opcode;
    public final Object payload;

    public NetworkCallbackRunnable(Object payload, int opcode) {
        this.opcode = opcode;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int op = this.opcode;
        Object target = this.payload;
        switch (op) {
            case 0:
                ads_mobile_sdk.gd2 networkMonitor = (ads_mobile_sdk.gd2) target;
                ads_mobile_sdk.fd2 callback = new ads_mobile_sdk.fd2(networkMonitor);
                // Any Throwable from the service lookup or the registration is swallowed, so run
                // returns normally even when no callback gets registered.
                try {
                    Object systemService = networkMonitor.a.getSystemService("connectivity");
                    systemService.getClass();
                    ((ConnectivityManager) systemService).registerDefaultNetworkCallback(callback);
                } catch (Throwable unused) {
                }
                return;
            case 1:
                yads.m84.a((yads.m84) target);
                return;
            default:
                com.zmaticoo.sdk.base.common.mraid.v2.v0.a((com.zmaticoo.sdk.base.common.mraid.v2.s0) target);
                return;
        }
    }
}
