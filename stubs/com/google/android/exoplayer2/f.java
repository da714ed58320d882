// Stands in for an obfuscated class of the ExoPlayer copy shaded into an ad SDK: Bundleable, and its Creator (a),
// which makes an instance from a Bundle.
package com.google.android.exoplayer2;

import android.os.Bundle;

public interface f {
    interface a {
        f fromBundle(Bundle bundle);
    }
}
