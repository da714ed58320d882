// Stands in for the Google Mobile Ads (next-gen) SDK's renamed public base ad request (not on Maven Central):
// it keeps the values a request is made with.
package unnamed;

import android.os.Bundle;
import java.util.Map;
import java.util.Set;

public class BaseAdRequest {
    public final String adUnitId;
    public final String contentUrl;
    public final Set keywords;
    public final String contentId;
    public final Map customParams;
    public final Bundle extras;
    public final Set neighboringUrls;
    public final Set tags;
    public final Map mediationParams;
    public final String requestAgent;

    public BaseAdRequest(String adUnitId, String contentUrl, Set keywords, String contentId, Map customParams, Bundle extras, Set neighboringUrls, Set tags, Map mediationParams, String requestAgent) {
        this.adUnitId = adUnitId;
        this.contentUrl = contentUrl;
        this.keywords = keywords;
        this.contentId = contentId;
        this.customParams = customParams;
        this.extras = extras;
        this.neighboringUrls = neighboringUrls;
        this.tags = tags;
        this.mediationParams = mediationParams;
        this.requestAgent = requestAgent;
    }
}
