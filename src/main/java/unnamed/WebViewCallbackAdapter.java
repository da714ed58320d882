/*
 * Wraps one target and dispatches each interface call to it by casting: createFragment reads it as
 * a parameter map for a new WeekYearPaywallFragment, and the two a overloads forward to a
 * MaticooInnerActivity or an n7 object.
 */
package unnamed;

import android.webkit.WebView;

import com.zmaticoo.sdk.base.common.MaticooInnerActivity;

import java.util.Map;

public final class WebViewCallbackAdapter implements com.zmaticoo.sdk.base.common.webview.s, ResultMapper3, com.kwai.network.a.q1.a {
    public final Object target;

    public WebViewCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override // unnamed.ResultMapper3
    public Object createFragment(androidx.fragment.app.f host) {
        Map map = (Map) this.target;
        // Only checks host for null, throwing NullPointerException if it is; host is otherwise
        // unused.
        host.getClass();
        // A new fragment is built on every call, so each caller gets its own instance configured
        // from the same map.
        BasePaywallFragment paywallFragment = new WeekYearPaywallFragment();
        paywallFragment.setParams(map);
        return paywallFragment;
    }

    @Override // com.zmaticoo.sdk.base.common.webview.s
    public void a(WebView webView, int i) {
        ((MaticooInnerActivity) this.target).a(webView, i);
    }

    @Override // com.kwai.network.a.q1.a
    public void a(float f, float f2, int i, int i2) {
        ((com.kwai.network.a.n7) this.target).b(f, f2, i, i2);
    }
}
