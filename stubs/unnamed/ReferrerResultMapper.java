// Stands in for Kochava's job-result mapping (ReferrerResultMapper): a job's value as its result, and
// the Play install referrer's details as the JSON the tracker sends.
package unnamed;

import com.android.installreferrer.api.ReferrerDetails;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReferrerResultMapper {
    private ReferrerResultMapper() {
    }

    public static JobResult of(Object value) {
        return new JobResult(value);
    }

    public static JSONObject fromDetails(ReferrerDetails details) throws JSONException {
        return new JSONObject()
            .put("status", 2)
            .put("referrer", details.getInstallReferrer())
            .put("install_begin_time", details.getInstallBeginTimestampSeconds())
            .put("referrer_click_time", details.getReferrerClickTimestampSeconds())
            .put("google_play_instant", details.getGooglePlayInstantParam());
    }
}
