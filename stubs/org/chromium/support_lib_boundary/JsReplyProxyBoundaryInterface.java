// Stands in for Chromium's WebView support-library boundary interface of a JavaScript reply proxy
// (org.chromium.support_lib_boundary, not served): the app only holds it.
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface {
}
