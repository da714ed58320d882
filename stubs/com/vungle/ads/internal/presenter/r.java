// Stands in for the Vungle SDK's R8-renamed ad presenter (not on Maven Central), with only the member the first
// commit calls: c, the step ScheduledRunnable runs for it.
package com.vungle.ads.internal.presenter;

public class r {
    public int steps;

    public static void c(r presenter) {
        presenter.steps++;
    }
}
