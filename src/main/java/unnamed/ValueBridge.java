/*
 * Wraps one untyped value and reads it as a different type in each interface method. A call whose
 * method does not match the value's actual type fails with ClassCastException.
 */
package unnamed;

import com.zmaticoo.sdk.video.player.VideoPlayerImpl;

import java.util.Map;

public final class ValueBridge implements ResultMapper3, com.zmaticoo.sdk.video.exo.extractor.i, com.zmaticoo.sdk.video.exo.util.m {
    public final Object value;

    public ValueBridge(Object obj) {
        this.value = obj;
    }

    @Override
    public Object createFragment(androidx.fragment.app.f manager) {
        // The manager argument is ignored. The value must be a Map, which becomes the new
        // fragment's parameters.
        Map parameters = (Map) this.value;
        AppsManagerFragment fragment = new AppsManagerFragment();
        fragment.setParams(parameters);

        return fragment;
    }

    @Override
    public com.zmaticoo.sdk.video.exo.extractor.d[] b() {
        // Here the value must be an array of extractor.d. It is handed to VideoPlayerImpl.a and
        // the result is returned.
        return VideoPlayerImpl.a((com.zmaticoo.sdk.video.exo.extractor.d[]) this.value);
    }

    @Override
    public void a(Object loadMethod) {
        com.zmaticoo.sdk.video.exo.b0.g((com.zmaticoo.sdk.video.exo.t1) this.value, (com.zmaticoo.sdk.video.exo.x1) loadMethod);
    }
}
