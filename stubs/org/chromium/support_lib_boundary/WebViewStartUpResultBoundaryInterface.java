// Stands in for Chromium's WebView support-library boundary interface of a start-up result
// (org.chromium.support_lib_boundary, not served): the two timings the app reads.
package org.chromium.support_lib_boundary;

public interface WebViewStartUpResultBoundaryInterface {
    Long getTotalTimeInUiThreadMillis();

    Long getMaxTimePerTaskInUiThreadMillis();
}
