// Stands in for the TradPlus ADX SDK's renamed VAST tracking manager (not on Maven Central): it keeps the models whose
// impression was tracked.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class VastTrackingManager {
    public static final VastTrackingManager INSTANCE = new VastTrackingManager();
    public static final List<Object> impressions = new ArrayList<>();
    public static VastTrackingManager getInstance() { return INSTANCE; }
    public static void trackImpression(Object model) { impressions.add(model); }
}
