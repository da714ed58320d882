/*
 * Prepares a WifiSecurityFragment binding for the current scan step. It shows the Lottie view,
 * picks its animation from the fragment's scanStep, starts playback and resets the progress bar,
 * then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.pro.R;

public final class SearchAnimationSetup implements Function1 {
    public final WifiSecurityFragment fragment;

    public SearchAnimationSetup(WifiSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        WifiSecurityBinding binding = (WifiSecurityBinding) obj;
        int i = WifiSecurityFragment.ZERO;
        // Dereferences the binding so a null one fails with NullPointerException before any view
        // is touched.
        binding.getClass();
        ProgressBar progressBar = binding.progressBar;
        LottieAnimationView animationView = binding.animationView;
        animationView.setVisibility(View.VISIBLE);
        int step = this.fragment.scanStep;
        // Step 0 uses the search animation, and steps 1 and 2 use their own Wi-Fi security
        // animations. Any other step keeps the animation the view already had, but still plays it.
        if (step != 0) {
            if (step != 1) {
                if (step == 2) {
                    animationView.setAnimation(R.raw.wifi_security_02);
                }
            } else {
                animationView.setAnimation(R.raw.wifi_security_01);
            }
        } else {
            animationView.setAnimation(R.raw.security_action_search);
        }
        animationView.playAnimation();
        // Progress restarts from 0 on a scale of 6000, so each step begins with an empty bar.
        progressBar.setProgress(0);
        progressBar.setMax(6000);
        return Unit.INSTANCE;
    }
}
