// Stands in for the Moloco mediation adapter's renamed native-ad loader (not on Maven Central): its load callback,
// the bid response it loads and the native ad it holds; it is the listener of that ad's load.
package unnamed;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.NativeAd;

public class NativeAdLoader implements AdLoad.Listener {
    public MediationAdLoadCallback loadCallback;
    public String bidResponse;
    public NativeAd nativeAd;
}
