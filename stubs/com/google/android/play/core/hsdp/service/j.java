// Stands in for an obfuscated session class of Play Core's hsdp service (not served by any registry), with only the
// member the first commit's CompletionNotifier calls: whether the session with that id takes the completion.
package com.google.android.play.core.hsdp.service;

public abstract class j {
    public abstract boolean a(int sessionId);
}
