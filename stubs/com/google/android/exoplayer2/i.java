// Stands in for an obfuscated class of the ExoPlayer copy shaded into an ad SDK (its ExoPlayer interface): the builder
// b that ProviderDispatcher fills (the looper i, the built flag u) and hands to the player j.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;

public interface i {
    final class b {
        public final Context a;
        public Looper i;
        public boolean u;

        public b(Context context) {
            this.a = context;
        }
    }
}
