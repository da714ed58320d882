// Stands in for the zMaticoo ad SDK's video player (not on Maven Central), with only the members the app's
// merged dispatchers call: builds a media source over the given extractors, and hands back the extractors to use.
package com.zmaticoo.sdk.video.player;

import com.zmaticoo.sdk.video.exo.analytics.f;
import com.zmaticoo.sdk.video.exo.extractor.d;
import com.zmaticoo.sdk.video.exo.source.y;

public final class VideoPlayerImpl {
    public static y b(d[] extractors, f ref) {
        return new y(extractors, ref);
    }

    public static d[] a(d[] extractors) {
        return extractors;
    }
}
