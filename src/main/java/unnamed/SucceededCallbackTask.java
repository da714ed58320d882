/*
 * Delivers a request's success callback and then does its bookkeeping. Errors from onSucceeded are
 * caught and reported, so "maybeReportMetrics" is still scheduled and the shared counter is still
 * decremented afterwards.
 */
package unnamed;

import org.chromium.net.UrlResponseInfo;

public final class SucceededCallbackTask implements Runnable {
  public final org.chromium.net.impl.p request;
  
  public final UrlResponseInfo responseInfo;
  
  public SucceededCallbackTask(final org.chromium.net.impl.p request, final UrlResponseInfo responseInfo) {
    this.request = request;
    this.responseInfo = responseInfo;
  }
  
  @Override  // java.lang.Runnable
  public final void run() {
    final org.chromium.net.impl.p req = this.request;
    final UrlResponseInfo info = this.responseInfo;
    try {
      req.a.onSucceeded(req.d, info);
    } catch (Exception ex) {
      CallbackErrors.report(req.d, "onSucceded", ex);
    }
    req.d.c(new ReportMetricsTask(this.request), "maybeReportMetrics");
    req.d.s.e.decrementAndGet();
  }
}
