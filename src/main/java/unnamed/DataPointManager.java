/*
 * Holds the filtering state for tracked data points: deny, blocked, allowed and excluded key
 * lists, linked identity keys, deep-link switches, and collectors for session, device and tracking
 * values. Setters replace these lists. shouldTrack and isAllowedKey read them to decide whether an
 * event name or key may pass. clearStaleKeys runs every collector and then strips denied, blocked
 * and linked keys from the two JSON stores. recordDataPoint appends each data-point key once to a
 * comma-separated log. Every method locks this instance, so readers see the lists as a whole.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DataPointManager implements DataPointStore {
    /**
     * Logger shared with BoundedLinkedHashMap.
     */
    public static final Logger2 TAG;
    /**
     * Keys rejected by isAllowedKey and removed by clearStaleKeys, except for Config actions.
     */
    public List blockedKeys;
    public TrackerConfig config;
    public ArrayList<String> denyList;
    /**
     * Starts as the construction time in milliseconds. recordDataPoint appends "," + key + elapsed
     * milliseconds for each new key.
     */
    public String eventLog;
    public ArrayList<String> excludedList;
    public boolean sdkEnabled;
    public final SessionDataPoints sessionState;
    public final TrackingDataPoints trackingState;
    /**
     * Deep-link events whose _auto value is true are gated by the auto flag; all others are gated
     * by the manual flag.
     */
    public boolean deeplinkManualAllowed = true;
    public boolean deeplinkAutoAllowed = true;
    /**
     * When true, shouldTrack rejects any name not in allowedKeys.
     */
    public boolean allowListEnabled = false;
    public boolean dirty = false;
    /**
     * Keys already written to eventLog, so each key is logged at most once.
     */
    public final HashMap sentDataPoints = new HashMap();
    public ArrayList<String> allowedKeys = new ArrayList<>();
    public ArrayList<String> allowlist = new ArrayList<>();
    public ArrayList<String> linkedKeys = new ArrayList<>();
    public ArrayList pendingList = new ArrayList();
    public List pendingKeys = new ArrayList();
    /**
     * Time of the last new key, used to compute the next gap.
     */
    public long lastTimestamp;
    public final DeviceDataPoints deviceState;

    static {
        LogSettings logSettings = ThrowableFormatter.INSTANCE.settings;
        TAG = new Logger2("Base", "DataPointManager");
    }

    public DataPointManager() {
        new BoundedLinkedHashMap();
        this.sdkEnabled = false;
        this.denyList = new ArrayList<>();
        this.excludedList = new ArrayList<>();
        this.blockedKeys = new ArrayList();
        this.lastTimestamp = System.currentTimeMillis();
        this.eventLog = "" + this.lastTimestamp;
        SessionDataPoints sessionDataPoints = new SessionDataPoints();
        sessionDataPoints.cachedValue1 = null;
        sessionDataPoints.cachedValue2 = null;
        sessionDataPoints.cachedValue3 = null;
        sessionDataPoints.cachedValue4 = null;
        sessionDataPoints.cachedValue5 = null;
        sessionDataPoints.cachedValue6 = null;
        sessionDataPoints.cachedValue7 = 0L;
        sessionDataPoints.cachedValue8 = null;
        sessionDataPoints.cachedValue9 = null;
        sessionDataPoints.cachedValue10 = null;
        sessionDataPoints.cachedValue11 = null;
        sessionDataPoints.cachedValue12 = null;
        sessionDataPoints.cachedValue13 = null;
        sessionDataPoints.cachedValue14 = null;
        sessionDataPoints.cachedValue15 = null;
        this.sessionState = sessionDataPoints;
        DeviceDataPoints deviceDataPoints = new DeviceDataPoints();
        deviceDataPoints.cachedValue1 = null;
        deviceDataPoints.cachedValue2 = null;
        deviceDataPoints.cachedValue3 = null;
        deviceDataPoints.cachedValue4 = null;
        deviceDataPoints.cachedValue5 = null;
        deviceDataPoints.cachedValue6 = null;
        deviceDataPoints.cachedValue7 = null;
        deviceDataPoints.cachedValue8 = null;
        deviceDataPoints.cachedValue9 = null;
        deviceDataPoints.cachedValue10 = null;
        deviceDataPoints.cachedValue11 = null;
        this.deviceState = deviceDataPoints;
        this.trackingState = new TrackingDataPoints();
    }

    public final synchronized DeviceDataPoints getDeviceState() {
        return this.deviceState;
    }

    public final synchronized SessionDataPoints getSessionState() {
        return this.sessionState;
    }

    /**
     * Denied keys are always rejected. Blocked keys are rejected unless the action type is Config.
     */
    public final boolean isAllowedKey(ActionType type, String str) {
        boolean z;
        synchronized (this) {
            z = !this.denyList.contains(str) && (type == ActionType.Config || !this.blockedKeys.contains(str));
        }
        return z;
    }

    /**
     * Example: built at 1000 ms and recorded at 1250 ms, the log becomes "1000," + key + "250" and
     * lastTimestamp becomes 1250. A repeat of the same key changes nothing.
     */
    public final synchronized void recordDataPoint(int i) {
        if (this.sentDataPoints.containsKey(DataPointKeys.keyFor(i))) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long j = currentTimeMillis - this.lastTimestamp;
        // Only a key's first record moves the timestamp, so gaps are measured between distinct
        // keys.
        this.lastTimestamp = currentTimeMillis;
        this.eventLog += "," + DataPointKeys.keyFor(i) + j;
        this.sentDataPoints.put(DataPointKeys.keyFor(i), Boolean.TRUE);
    }

    public final synchronized void setDeeplinkAutoAllowed(boolean z) {
        this.deeplinkAutoAllowed = z;
    }

    public final synchronized void setDeeplinkManualAllowed(boolean z) {
        this.deeplinkManualAllowed = z;
    }

    public final synchronized void setDirty(boolean z) {
        this.dirty = z;
    }

    public final synchronized void setDenyList(ArrayList arrayList) {
        this.denyList = arrayList;
    }

    public final synchronized void setLinkedKeys(ArrayList arrayList) {
        this.linkedKeys = arrayList;
    }

    /**
     * Copies the list, so later changes by the caller do not affect filtering. The other list
     * setters keep the caller's list itself.
     */
    public final synchronized void setAllowlist(ArrayList arrayList) {
        this.allowlist = new ArrayList(arrayList);
    }

    public final synchronized void setExcludedList(ArrayList arrayList) {
        this.excludedList = arrayList;
    }

    /**
     * Sets both the allowed keys and whether shouldTrack enforces them.
     */
    public final synchronized void setAllowedKeys(ArrayList arrayList, boolean z) {
        this.allowedKeys = arrayList;
        this.allowListEnabled = z;
    }

    /**
     * sdkEnabled is passed to each collector in clearStaleKeys.
     */
    public final synchronized void setInitialized(boolean z) {
        this.sdkEnabled = z;
    }

    public final synchronized void setPendingList(ArrayList arrayList) {
        this.pendingList = arrayList;
    }

    public final synchronized void setConfig(TrackerConfig config) {
        this.config = config;
    }

    /**
     * All three collectors receive the same lists and both stores. The removal below runs after
     * them, only when z is true, so it acts on the stores as the collectors leave them.
     */
    public final synchronized void clearStaleKeys(Context context, TrackedAction action, boolean z, JsonPreferences ik, JsonPreferences ik2) {
        this.sessionState.collect(context, action, z, this.sdkEnabled, this.allowlist, this.denyList, this.blockedKeys, this.linkedKeys, ik, ik2);
        this.deviceState.collect(context, action, z, this.sdkEnabled, this.allowlist, this.denyList, this.blockedKeys, this.linkedKeys, ik, ik2);
        this.trackingState.collect(context, action, z, this.sdkEnabled, this.allowlist, this.denyList, this.blockedKeys, this.linkedKeys, ik, ik2);
        if (z) {
            Iterator<String> it = this.denyList.iterator();
            while (it.hasNext()) {
                String next = it.next();
                // Empty keys are skipped.
                if (!next.isEmpty()) {
                    ik2.remove(next);
                    ik.remove(next);
                }
            }
            // Config actions keep blocked keys, in line with isAllowedKey.
            if (action.type != ActionType.Config) {
                Iterator it2 = this.blockedKeys.iterator();
                while (it2.hasNext()) {
                    String str = (String) it2.next();
                    if (!str.isEmpty()) {
                        ik2.remove(str);
                        ik.remove(str);
                    }
                }
            }
            // For identity-link actions, linked keys are removed only from the identity_link child
            // of ik2. The child itself is dropped when that leaves it empty. If the child is
            // absent, nothing happens.
            if (action.type == ActionType.IdentityLink) {
                JsonPreferences child = ik2.getChild("identity_link", false);
                if (child != null) {
                    Iterator<String> it3 = this.linkedKeys.iterator();
                    while (it3.hasNext()) {
                        String next2 = it3.next();
                        if (!next2.isEmpty()) {
                            child.remove(next2);
                        }
                    }
                    if (child.length() == 0) {
                        ik2.remove("identity_link");
                    }
                }
            }
        }
    }

    /**
     * Checks run in order: the allowlist when enabled, then the excluded list, then the deep-link
     * flags. The first failure returns false.
     */
    public final boolean shouldTrack(String str, JsonPreferences ik) {
        synchronized (this) {
            if (allowListEnabled && !this.allowedKeys.contains(str)) {
                return false;
            }
            if (this.excludedList.contains(str)) {
                return false;
            }
            // Example: a _Deeplink event without a true _auto value reads as manual, so it passes
            // only while deeplinkManualAllowed is true.
            if (str.equals("_Deeplink")) {
                boolean b = ik.getBoolean("_auto", Boolean.FALSE);
                if (b && !this.deeplinkAutoAllowed) {
                    return false;
                }
                if (!b && !this.deeplinkManualAllowed) {
                    return false;
                }
            }
            return true;
        }
    }
}
