// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: the host manager's current CDN configs by kind.
package com.kwai.network.common;

import java.util.HashMap;
import java.util.Map;

public final class IdcHostManager {
    public static final IdcHostManager INSTANCE = new IdcHostManager();

    public Map<String, Object> getCdnConfigs() {
        return new HashMap<>();
    }
}
