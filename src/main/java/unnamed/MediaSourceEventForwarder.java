/*
 * Adapts a two-argument source callback to the delegate's three-argument method by adding a null
 * first argument.
 */
package unnamed;

public final class MediaSourceEventForwarder implements com.zmaticoo.sdk.video.exo.source.t {
    public final com.zmaticoo.sdk.video.exo.source.s0 delegate;

    public MediaSourceEventForwarder(com.zmaticoo.sdk.video.exo.source.s0 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void a(com.zmaticoo.sdk.video.exo.source.a source, com.zmaticoo.sdk.video.exo.q2 timeline) {
        this.delegate.a(null, source, timeline);
    }
}
