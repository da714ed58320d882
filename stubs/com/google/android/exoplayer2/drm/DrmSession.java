// Stands in for DrmSession of the ExoPlayer copy shaded into an ad SDK (not served): only the type DrmSessionHolder holds.
package com.google.android.exoplayer2.drm;

public interface DrmSession {
}
