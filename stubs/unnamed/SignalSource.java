// Stands in for the Google Mobile Ads (next-gen) SDK's signal source (not on Maven Central): each one adds its
// signals to the map it is given.
package unnamed;

import java.util.Map;

public interface SignalSource {
    void addSignals(Map map);
}
