// Stands in for the TradPlus SDK's adapter base (not on Maven Central), with only the members the first commit's
// TradPlus pieces call: it keeps the custom event map it is given.
package com.tradplus.ads.base.adapter;

import java.util.HashMap;
import java.util.Map;

public class TPBaseAdapter {
    public Map<String, Object> networkMap;
    public void setNetworkhashMap(HashMap<String, Object> map) { networkMap = map; }
}
