/*
 * Runs one of three actions on a stored target, chosen by kind. Kind 0 calls v() on a
 * CarouselLayoutManager, and kind 1 makes a ContentLoadingProgressBar visible. Every other kind
 * passes the target to com.applovin.impl.r8.c. The target's type must match the kind, or the cast
 * throws.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableDispatcher(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;

        switch (i) {
            case 0: {

                ((CarouselLayoutManager) obj).v();
                return;
            }
            case 1: {

                View progressBar = (ContentLoadingProgressBar) obj;
                int i2 = ContentLoadingProgressBar.e;

                System.currentTimeMillis();

                // 0 is View.VISIBLE.
                progressBar.setVisibility(0);

                return;
            }
            default: {

                com.applovin.impl.r8.c((com.applovin.impl.r8) obj);
                return;
            }
        }
    }
}
