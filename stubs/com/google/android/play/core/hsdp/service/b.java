// Stands in for an obfuscated service class of Play Core's hsdp service (not served by any registry), with only what the
// first commit's SessionErrorNotifier reads: the registry (c) of open sessions by package name (its c).
package com.google.android.play.core.hsdp.service;

import java.util.concurrent.ConcurrentHashMap;

public class b {
    public final Sessions c = new Sessions();

    public static final class Sessions {
        public final ConcurrentHashMap<String, j> c = new ConcurrentHashMap<>();
    }
}
