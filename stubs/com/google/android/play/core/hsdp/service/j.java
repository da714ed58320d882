// Stands in for an obfuscated session class of Play Core's hsdp service (not served by any registry), with only the
// members the first commit's CompletionNotifier and SessionErrorNotifier use: whether the session with that id takes the
// completion, and the callback (b) that receives its errors.
package com.google.android.play.core.hsdp.service;

import android.os.Bundle;

public abstract class j {
    public Callback b;

    public interface Callback {
        void onError(Bundle error);
    }

    public abstract boolean a(int sessionId);
}
