/*
 * Passes a non-null event URL and JSON event to the shared EventDispatcher, and ignores the call
 * when either is null.
 */
package com.kwai.network.common;

import org.json.JSONObject;

public class JsonEventForwarder implements EventReporter {
    @Override
    public void reportEvent(String eventUrl, JSONObject event) {
        if (eventUrl == null || event == null) return;
        ((EventDispatcher) EventReporterHolder.reporter).dispatch(eventUrl, event);
    }
}
