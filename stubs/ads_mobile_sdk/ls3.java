// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an ad's interaction config (screen hold, video auto-play start, click URL, interaction types).
package ads_mobile_sdk;

import java.util.ArrayList;

public class ls3 {
    public ls3(int requiredScreenHoldSec, gh3 autoPlayStartTime, String clickUrl, ArrayList interactionTypes) {
    }
}
