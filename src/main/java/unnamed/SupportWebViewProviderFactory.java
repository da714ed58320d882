/*
 * Adapts a WebView support-library boundary factory to the WebViewProviderFactory interface. The
 * feature list passes straight through, while each returned boundary object is wrapped by
 * ProxyUtil.createProxy as the requested boundary interface type. startUp wraps both callbacks
 * into invocation handlers before handing them across.
 */
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class SupportWebViewProviderFactory implements WebViewProviderFactory {

    public final WebViewProviderFactoryBoundaryInterface delegate;

    public SupportWebViewProviderFactory(WebViewProviderFactoryBoundaryInterface delegate) {
        this.delegate = delegate;
    }

    @Override
    @Deprecated
    public final void startUp(StartUpCallback callback, ResultCallback resultCallback) {
        // Each callback goes through its handler and then a DelegatingInvocationHandler, so the
        // delegate receives invocation handlers rather than these callback types.
        StartUpHandler startUpHandler = new StartUpHandler(callback);
        ProxyUtil.DelegatingInvocationHandler startUpInvocationHandler = new ProxyUtil.DelegatingInvocationHandler(startUpHandler);
        // resultCallback is first adapted by ResultAdapter and then wrapped the same way.
        ResultHandler resultHandler = new ResultHandler(new ResultAdapter(resultCallback));
        ProxyUtil.DelegatingInvocationHandler resultInvocationHandler = new ProxyUtil.DelegatingInvocationHandler(resultHandler);

        this.delegate.startUpWebView(startUpInvocationHandler, resultInvocationHandler);
    }

    @Override
    public final String[] getSupportedFeatures() {
        return this.delegate.getSupportedFeatures();
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView fassade) {
        // The delegate returns an untyped object; createProxy makes it callable through
        // WebViewProviderBoundaryInterface, as the getters below do for their own types.
        return ProxyUtil.createProxy(WebViewProviderBoundaryInterface.class, this.delegate.createWebView(fassade));
    }

    @Override
    public final ProfileStoreBoundaryInterface getProfileStore() {
        return ProxyUtil.createProxy(ProfileStoreBoundaryInterface.class, this.delegate.getProfileStore());
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return ProxyUtil.createProxy(StaticsBoundaryInterface.class, this.delegate.getStatics());
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return ProxyUtil.createProxy(WebkitToCompatConverterBoundaryInterface.class, this.delegate.getWebkitToCompatConverter());
    }
}
