/*
 * Wraps a boundary-interface object so it can be used where a JsReplyProxy is expected.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class JsReplyProxyAdapter extends JsReplyProxy {
    public final JsReplyProxyBoundaryInterface mBoundaryInterface;

    public JsReplyProxyAdapter(JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface) {
        // The wrapped interface is only stored here, and no call is made on it.
        this.mBoundaryInterface = jsReplyProxyBoundaryInterface;
    }
}
