// Stands in for Kochava's install attribution result (obfuscated mb4): the raw answer and its flags.
package unnamed;

import org.json.JSONObject;

public final class mb4 {
    private final JSONObject raw;
    private final boolean retrieved;
    private final boolean firstInstall;

    public mb4(JSONObject raw, boolean retrieved, boolean firstInstall) {
        this.raw = raw;
        this.retrieved = retrieved;
        this.firstInstall = firstInstall;
    }

    /** The raw attribution answer. */
    public JSONObject k() {
        return raw;
    }

    /** Whether this is the install's first start. */
    public boolean l() {
        return firstInstall;
    }

    /** Attributed: the answer names a network other than "unattributed". */
    public boolean m() {
        JSONObject attribution = raw.optJSONObject("attribution");
        String network = attribution == null ? "" : attribution.optString("network", "");
        return retrieved && !network.trim().isEmpty() && !network.equalsIgnoreCase("unattributed");
    }

    /** Whether an answer was retrieved. */
    public boolean n() {
        return retrieved;
    }
}
