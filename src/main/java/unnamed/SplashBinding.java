package unnamed;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class SplashBinding {
    public final FrameLayout container;
    public final ProgressBar progressBar;
    public final TextView textView;

    public SplashBinding(FrameLayout frameLayout, ProgressBar progressBar, TextView textView) {
        this.container = frameLayout;
        this.progressBar = progressBar;
        this.textView = textView;
    }
}
