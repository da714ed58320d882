// Stands in for a class of the Kwai ad SDK (not on Maven Central), with only what the first
// commit's SDK pieces use: a sink of ad events sent to a URL.
package com.kwai.network.common;

import org.json.JSONObject;

public interface EventReporter {
    void reportEvent(String eventUrl, JSONObject event);
}
