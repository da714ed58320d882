// Stands in for the obfuscated media3 DRM class androidx.media3.exoplayer.drm.a: its nested event-dispatcher type, used as a map key by CountingSet.
package androidx.media3.exoplayer.drm;

public class a {
    public static class a_2 {
    }
}
