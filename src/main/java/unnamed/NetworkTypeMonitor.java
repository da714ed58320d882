/*
 * Tracks the device's current network type as an int code and pushes each change to weakly held
 * listeners. A connectivity-change broadcast receiver, registered once in the constructor, maps
 * the active network to a code. On Android 12 and later (API 31+), the code 5 is handed to a
 * telephony display-info callback that reports a refined type. notifyNetworkType is the single
 * writer of currentType. It updates the value under lock and skips repeats. getNetworkType reads
 * it under the same lock.
 */
package unnamed;

import androidx.media3.common.util.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkTypeMonitor {
    /**
     * Filled by getInstance. Only the first caller's context registers the receiver, and later
     * contexts are ignored.
     */
    public static NetworkTypeMonitor instance;
    public int currentType;
    public final Handler mainHandler;
    public final Object lock = new Object();
    /**
     * Weak references let listeners be collected. Cleared entries are pruned during notification,
     * and the copy-on-write list keeps that removal from disturbing the running iteration.
     */
    public final CopyOnWriteArrayList<WeakReference<NetworkTypeListener>> listeners = new CopyOnWriteArrayList<>();

    public interface NetworkTypeListener {
        void onNetworkTypeChanged(int networkType);
    }

    public NetworkTypeMonitor(Context context) {
        // 0 is also what the receiver reports when connectivity cannot be queried.
        this.currentType = 0;
        this.mainHandler = new Handler(Looper.getMainLooper());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(new ConnectivityReceiver(), intentFilter);
    }

    public static synchronized NetworkTypeMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkTypeMonitor(context);
        }
        return instance;
    }

    /**
     * The compare-and-set runs under the lock, but callbacks run outside it. A repeated value,
     * such as two broadcasts that both resolve to 2, notifies nobody the second time.
     */
    public static void notifyNetworkType(NetworkTypeMonitor monitor, int networkType) {
        synchronized (monitor.lock) {
            if (monitor.currentType == networkType) {
                return;
            }
            monitor.currentType = networkType;
        }
        Iterator<WeakReference<NetworkTypeListener>> iterator = monitor.listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<NetworkTypeListener> reference = iterator.next();
            NetworkTypeListener listener = reference.get();
            if (listener != null) {
                listener.onNetworkTypeChanged(networkType);
            } else {
                monitor.listeners.remove(reference);
            }
        }
    }

    public final int getNetworkType() {
        int networkType;
        synchronized (this.lock) {
            networkType = this.currentType;
        }
        return networkType;
    }

    public final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            int resolveNetworkType;
            // A missing connectivity service and a SecurityException both resolve to 0.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                resolveNetworkType = 0;
            } else {
                try {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    // No active network, or one that is not connected, resolves to 1.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        resolveNetworkType = 1;
                    } else {
                        int type = activeNetworkInfo.getType();
                        // ConnectivityManager types: mobile (0) and its variants 4 and 5 are
                        // resolved by subtype. Wi-Fi (1) maps to 2, WiMAX (6) to 5, ethernet (9)
                        // to 7, and anything else to 8.
                        if (type != 0 && type != 4 && type != 5) {
                            if (type == 1) {
                                resolveNetworkType = 2;
                            } else if (type != 6) {
                                resolveNetworkType = type == 9 ? 7 : 8;
                            } else {
                                resolveNetworkType = 5;
                            }
                        } else {
                            // TelephonyManager subtypes: GPRS and EDGE map to 3, most 3G-era codes
                            // to 4, LTE (13) to 5, IWLAN (18) to 2, and unknown subtypes to 6.
                            switch (activeNetworkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    resolveNetworkType = 3;
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    resolveNetworkType = 4;
                                    break;
                                case 13:
                                    resolveNetworkType = 5;
                                    break;
                                case 18:
                                    resolveNetworkType = 2;
                                    break;
                                case 20:
                                    // NR (20) maps to 9 only on API 29 and later; older platforms
                                    // report 0.
                                    resolveNetworkType = Util.SDK_INT >= 29 ? 9 : 0;
                                    break;
                                default:
                                    resolveNetworkType = 6;
                                    break;
                            }
                        }
                    }
                } catch (SecurityException e) {
                    resolveNetworkType = 0;
                }
            }
            // For example, on API 31+ an LTE network resolves to 5 and skips the direct notify,
            // going through the telephony callback instead. Every other code, or any older
            // platform, notifies at once.
            if (Util.SDK_INT < 31 || resolveNetworkType != 5) {
                NetworkTypeMonitor.notifyNetworkType(NetworkTypeMonitor.this, resolveNetworkType);
                return;
            }
            // The callback reports the refined type; 4G is reported if registration fails.
            try {
                // Any RuntimeException, such as a null telephony manager or a rejected
                // registration, lands in the catch below.
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                DisplayInfoCallback callback = new DisplayInfoCallback(NetworkTypeMonitor.this);
                telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                telephonyManager.unregisterTelephonyCallback(callback);
            } catch (RuntimeException e) {
                NetworkTypeMonitor.notifyNetworkType(NetworkTypeMonitor.this, 5);
            }
        }
    }
}
