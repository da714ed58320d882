/*
 * Single-argument callback whose behaviour is chosen by the id given at construction; each branch
 * casts target and the argument to the types it expects. Id 0 renders scan progress onto a
 * DangerousAppsFragment's binding. Id 1 passes a diagnostic event repository and a throwable to
 * UnityAdsModule.b. Id 2 starts a watcher's pending job when visibility turns on. Any other id
 * delegates to yads.a26.a. A target that doesn't match its id fails with a ClassCastException.
 */
package unnamed;

import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository;
import com.unity3d.services.core.di.UnityAdsModule;

public final class CallbackDispatcher implements OneArgFunction {
    public final int id;
    public final Object target;

    public CallbackDispatcher(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.id;
        Object target = this.target;
        switch (id) {
            case 0: {
                DangerousAppsFragment fragment = (DangerousAppsFragment) target;
                SingleLiveEvent.State state = (SingleLiveEvent.State) obj;
                int screenId = DangerousAppsFragment.SCREEN_ID;
                boolean running = state.running;
                String message = state.message;
                DangerAppsBinding binding = fragment.getBinding();
                UnitResult result;
                // With no binding the state is dropped and only Unit is returned.
                if (binding == null) {
                    result = UnitResult.INSTANCE;
                } else {
                    LottieAnimationView animationView = binding.animationView;
                    TextView titleText = binding.titleText;
                    long seconds = state.elapsedMs / 1000L;
                    // Elapsed time is shown as minutes, a colon, then seconds padded by
                    // StringPadding.padStart to width 2. For example, elapsedMs 125400 gives 125
                    // seconds, printed as 2, a colon and the padded form of 5.
                    String time = seconds / 60L + ":" + StringPadding.padStart(2, String.valueOf(seconds % 60L));
                    // An empty message leaves the current title. While running, an empty message
                    // switches the title to the search string instead.
                    if (message.length() > 0) {
                        titleText.setText(message);
                    }
                    // When not running, the indicator becomes determinate and the progress text
                    // and animation are left as they were.
                    binding.progressIndicator.setIndeterminate(running);
                    if (running) {
                        TextView progressText = binding.progressText;
                        int total = state.total;
                        // With a positive total the text reads current/total · time, for example
                        // 3/10 followed by the time. A total of 0 or less shows the time alone.
                        progressText.setText(total > 0 ? state.current + "/" + total + " \u00b7 " + time : time);
                        if (message.length() == 0) {
                            titleText.setText(R.string.search);
                        }
                        // Starting only when idle avoids calling playAnimation again on every
                        // progress update.
                        if (!animationView.isAnimating()) {
                            animationView.playAnimation();
                        }
                    }
                    result = UnitResult.INSTANCE;
                }
                return result;
            }
            case 1:
                return UnityAdsModule.b((DiagnosticEventRepository) target, (Throwable) obj);
            case 2: {
                VisibilityWatcher watcher = (VisibilityWatcher) target;
                Boolean visible = (Boolean) obj;
                int mode = VisibilityWatcher.MODE;
                // The job starts only when visible is true, pendingCount is 0 and the watcher
                // isn't stopped. A null job is skipped, and a null Boolean fails on unboxing.
                if (visible && watcher.pendingCount == 0 && !watcher.stopped) {
                    PendingJob job = watcher.job;
                    if (job != null) {
                        job.start();
                    }
                }
                return UnitResult.INSTANCE;
            }
            default:
                return yads.a26.a((yads.a26) target, (yads.xl0) obj);
        }
    }
}
