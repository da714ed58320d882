// Stands in for a class of the Kwai ad SDK (not on Maven Central), with only what the first
// commit's SDK pieces use: the reporter that sends ad events.
package com.kwai.network.common;

import org.json.JSONObject;

public interface EventDispatcher {
    void dispatch(String eventUrl, JSONObject event);
}
