/*
 * Holds a DRM session with an associated format; release sets both fields back to null.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSession;

public final class DrmSessionHolder {
    public DrmSession drmSession;
    public com.google.android.exoplayer2.m format;

    public final void release() {
        this.drmSession = null;
        this.format = null;
    }
}
