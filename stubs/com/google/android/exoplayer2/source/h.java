// Stands in for an obfuscated class of the ExoPlayer copy shaded into an ad SDK (its MediaSource): the media period
// id b that DeferredPrepareTask passes on.
package com.google.android.exoplayer2.source;

public interface h {
    final class b {
    }
}
