/*
 * Adapts a single target object to four callback interfaces; each method casts the target to the
 * type it needs, so only the callback matching that type may be invoked. The texture callback
 * records each rendered output frame in the graph. On the first frame it registers the input
 * stream, and on later frames it calls the graph's a method. createFragment builds an onboarding
 * fragment whose params are the target map.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

public final class WrappedListener implements gp3.a, ResultMapper3, com.zmaticoo.sdk.flow.components.helper.p, com.zmaticoo.sdk.video.exo.audio.p {
    public final Object target;

    public WrappedListener(Object obj) {
        this.target = obj;
    }

    @Override // gp3.a
    public void b(gp3 shaderProgram, fp3 result, long j) {
        tp5 graph = (tp5) this.target;
        pn8.g(graph.n);
        pn8.e(!graph.r);
        rt1.b(j, "COMP-OutputTextureRendered");
        // Each rendered output is queued with its time stamp, and mapped from result.a to its
        // shader program, before any further step.
        graph.l.add(new tp5.c(result, j));
        graph.m.put(result.a, new tp5.d(shaderProgram, j));
        if (!graph.p) {
            // First rendered frame: register the composition input stream once
            j72 processor = graph.n;
            ArrayList effects = graph.h;
            int width = result.c;
            int height = result.d;
            processor.f(3, effects, new xj3(width, height, 1.0F, 0L));
            // The flag is set after registration, and the return skips graph.a, so only the second
            // and later frames reach it.
            graph.p = true;
            return;
        }
        graph.a();
    }

    @Override // com.zmaticoo.sdk.video.exo.audio.p
    public void a(com.zmaticoo.sdk.video.exo.audio.k event) {
        ((com.zmaticoo.sdk.video.exo.audio.t0) this.target).a(event);
    }

    @Override // com.zmaticoo.sdk.flow.components.helper.p
    public void a(View view, float f, float f2) {
        // The target must be a View.OnClickListener, and it is passed on together with the view
        // and both float values.
        com.zmaticoo.sdk.flow.components.helper.r.a((View.OnClickListener) this.target, view, f, f2);
    }

    @Override // unnamed.ResultMapper3
    public Object createFragment(androidx.fragment.app.f factory) {
        Map map = (Map) this.target;
        // The factory is only null-checked; the fragment is built directly.
        factory.getClass();
        BaseFragment2 fragment = new OnboardingPreparedFragment();
        // The target map becomes the new fragment's params, so the fragment keeps a reference to
        // it rather than a copy made here.
        fragment.params = map;
        return fragment;
    }
}
