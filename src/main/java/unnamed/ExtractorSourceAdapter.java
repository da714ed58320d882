/*
 * Wraps one untyped delegate behind two interfaces. create treats the delegate as a
 * parameter map and returns a new WifiSecurityFragment holding that same map. a treats it as an
 * extractor d array and passes it, with its argument, to VideoPlayerImpl.b. Calling the method
 * that does not match the delegate throws ClassCastException.
 */
package unnamed;

import com.zmaticoo.sdk.video.player.VideoPlayerImpl;

import androidx.fragment.app.FragmentFactory;
import java.util.Map;

public final class ExtractorSourceAdapter implements ScreenFactory, com.zmaticoo.sdk.video.exo.source.x, yads.ok4 {

    public final Object delegate;

    public ExtractorSourceAdapter(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object create(FragmentFactory fragmentManager) {
        Map params = (Map) this.delegate;
        fragmentManager.getClass();
        BaseFragment2 fragment = new WifiSecurityFragment();
        fragment.setParams(params);
        return fragment;
    }

    @Override
    public com.zmaticoo.sdk.video.exo.source.y a(com.zmaticoo.sdk.video.exo.analytics.f ref) {
        return VideoPlayerImpl.b((com.zmaticoo.sdk.video.exo.extractor.d[]) this.delegate, ref);
    }
}
