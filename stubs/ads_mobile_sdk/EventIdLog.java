// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the sink that the SDK's
// components hold (their fields d and g) and report event ids to with b; it keeps them in order.
package ads_mobile_sdk;

import java.util.ArrayList;
import java.util.List;

public class EventIdLog {
    public final List<ir0> events = new ArrayList<>();
    public void b(ir0 event) { events.add(event); }
}
