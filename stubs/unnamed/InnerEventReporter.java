// Stands in for the TradPlus ADX SDK's renamed event reporter (not on Maven Central): reportVideoUrl logs the url.
package unnamed;

import android.util.Log;

public final class InnerEventReporter {
    public static void reportVideoUrl(Object payload, com.tp.adx.sdk.event.InnerSendEventMessage sender, String url) {
        Log.i("InnerSDK", "video url: " + url);
    }
}
