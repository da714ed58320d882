/*
 * Per-session state made up of the fixed SessionConfig, a header map to fill, and an enabled flag
 * that starts as true.
 */
package com.kwai.network.common;

import java.util.HashMap;
import java.util.Map;

public class SessionState {
    public final SessionConfig config;
    public final Map<String, String> headers = new HashMap<>();
    public boolean enabled = true;

    public SessionState(SessionConfig config) {
        this.config = config;
    }
}
