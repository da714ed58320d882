/*
 * Holds the splash screen's root frame, progress bar and progress text, filled once by the
 * constructor.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class SplashBinding {
    public final FrameLayout root;
    public final ProgressBar progressBar;
    /**
     * Fields are final, so the same view instances stay in place for the binding's whole life.
     */
    public final TextView progressText;

    public SplashBinding(FrameLayout frameLayout, ProgressBar progressBar, TextView textView) {
        this.root = frameLayout;
        this.progressBar = progressBar;
        this.progressText = textView;
    }
}
