// Stands in for an obfuscated class of the ExoPlayer copy shaded into an ad SDK (a media-source event listener, and
// its dispatcher a with the window index a and period id b): the members DeferredPrepareTask and DispatchRunnable use.
package com.google.android.exoplayer2.source;

import unnamed.Allocator;
import unnamed.MediaSourceListener;

public interface i {
    void o(int windowIndex, h.b mediaPeriodId, MediaSourceListener listener, Allocator allocator);

    void g(int windowIndex, h.b mediaPeriodId, unnamed.LoadInfo loadInfo, unnamed.MediaLoadInfo mediaLoadInfo);

    class a {
        public int a;
        public h.b b;
    }
}
