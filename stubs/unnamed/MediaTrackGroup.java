// Stands in for the renamed track group of the ExoPlayer copy shaded into an ad SDK (not on Maven Central): a
// Bundleable whose CREATOR makes one from a Bundle (keeping that bundle).
package unnamed;

import android.os.Bundle;

public class MediaTrackGroup implements com.google.android.exoplayer2.f {
    public static final com.google.android.exoplayer2.f.a CREATOR = MediaTrackGroup::new;

    public final Bundle bundle;

    public MediaTrackGroup(Bundle bundle) {
        this.bundle = bundle;
    }
}
