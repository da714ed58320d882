/*
 * Moves a BigFilesFragment from its start screen into the loading state and starts a timed
 * progress run. invoke hides the start controls and shows the loading views, may log analytics and
 * show an interstitial, and loads an ad into the ad container. It then builds a ProgressAnimator
 * lasting 25000 that hands each file to a ProgressUpdater. The action id picks the animation that
 * plays and, for the delete action, which files are used. The binding may be null, so every view
 * step re-reads it and is skipped when it is absent.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import androidx.lifecycle.LifecycleOwner;

import com.zenbevex.superapp.pro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class LoadingStarter implements bl3 {
    public final BigFilesFragment owner;
    public final boolean fromCache;
    public final int actionId;

    public LoadingStarter(BigFilesFragment bigFilesFragment, boolean fromCache, int actionId) {
        this.owner = bigFilesFragment;
        this.fromCache = fromCache;
        this.actionId = actionId;
    }

    @Override
    public final Object invoke() {
        int i = BigFilesFragment.DEFAULT_STEP;
        BigFilesFragment bigFilesFragment = this.owner;
        bigFilesFragment.setControlsEnabled(false);
        bigFilesFragment.isReady = true;
        BigFilesBinding binding = bigFilesFragment.binding;
        if (binding != null) {
            binding.startLayout.setVisibility(8);
        }
        BigFilesBinding binding2 = bigFilesFragment.binding;
        if (binding2 != null) {
            binding2.loadingLayout.setVisibility(0);
        }
        BigFilesViewModel viewModel = bigFilesFragment.viewModel;
        if (viewModel == null) {
            // ld4.i is called with the field name and then null is thrown, so a missing view model
            // always ends the call with an exception.
            ld4.i("viewModel");
            throw null;
        }
        String str = viewModel.getCurrentCategory();
        // A null category leaves the loading title unchanged.
        if (str != null) {
            BigFilesBinding binding3 = bigFilesFragment.binding;
            if (binding3 != null) {
                binding3.loadingTitle.setText(str);
            }
        }
        BigFilesBinding binding4 = bigFilesFragment.binding;
        if (binding4 != null) {
            binding4.actionButton.setVisibility(8);
        }
        int i2 = R.raw.cleaner_action_delete;
        int i3 = this.actionId;
        // push_start is logged only when the run is not from cache, the action is the search
        // animation and clickedTrigger is set. The event carries the trigger's name, type and
        // action value.
        if (!this.fromCache && i3 == R.raw.cleaner_action_search && bigFilesFragment.clickedTrigger != null) {
            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
            o66[] pairs = new o66[3];
            pairs[0] = new o66<>("push_name", bigFilesFragment.clickedTrigger.getName());
            pairs[1] = new o66<>("push_type", bigFilesFragment.clickedTrigger.getType());
            pairs[2] = new o66<>("push_action", bigFilesFragment.clickedTrigger.getAction().getValue());
            tracker.logEvent("push_start", n65.h(pairs));
        }
        // Only for the delete action is a MultiTaskInvoker for this fragment posted through
        // ScheduleAddRunnable.
        if (i3 == i2) {
            ScheduleAddRunnable.post(bigFilesFragment, new MultiTaskInvoker(bigFilesFragment, 0));
        }
        // The interstitial is shown only when the run is not from cache, but the ad container load
        // below runs in both cases whenever the binding exists.
        if (!this.fromCache) {
            AdTracker.Companion.getInstance().show(AdFormat.INTER, bigFilesFragment.hostActivity());
        }
        BigFilesBinding binding5 = bigFilesFragment.binding;
        if (binding5 != null) {
            AdLoader.Companion loader = AdLoader.Companion;
            AdContainerBinding adContainer = binding5.adContainer;
            LifecycleOwner viewLifecycleOwner = bigFilesFragment.getViewLifecycleOwner();
            viewLifecycleOwner.getClass();
            Context context = bigFilesFragment.getContext();
            loader.getClass();
            AdLoader.load(adContainer, viewLifecycleOwner, context, ScanStartAction.BIG_FILES_LOADER, null);
        }
        BigFilesBinding binding6 = bigFilesFragment.binding;
        if (binding6 != null) {
            binding6.backButton.setVisibility(8);
        }
        BigFilesBinding binding7 = bigFilesFragment.binding;
        if (binding7 != null) {
            binding7.closeButton.setVisibility(8);
        }
        BigFilesBinding binding8 = bigFilesFragment.binding;
        if (binding8 != null) {
            binding8.progressLayout.setVisibility(0);
        }
        BigFilesBinding binding9 = bigFilesFragment.binding;
        if (binding9 != null) {
            binding9.resultTitle.setVisibility(8);
        }
        BigFilesBinding binding10 = bigFilesFragment.binding;
        if (binding10 != null) {
            binding10.resultSubtitle.setVisibility(8);
        }
        BigFilesBinding binding11 = bigFilesFragment.binding;
        if (binding11 != null) {
            binding11.filesList.setVisibility(8);
        }
        BigFilesBinding binding12 = bigFilesFragment.binding;
        if (binding12 != null) {
            binding12.filterBar.setVisibility(8);
        }
        BigFilesBinding binding13 = bigFilesFragment.binding;
        if (binding13 != null) {
            binding13.selectAllButton.setVisibility(8);
        }
        BigFilesBinding binding14 = bigFilesFragment.binding;
        if (binding14 != null) {
            binding14.sizeText.setVisibility(8);
        }
        BigFilesBinding binding15 = bigFilesFragment.binding;
        if (binding15 != null) {
            binding15.emptyView.setVisibility(8);
        }
        BigFilesBinding binding16 = bigFilesFragment.binding;
        if (binding16 != null) {
            binding16.animationView.setVisibility(0);
        }
        BigFilesBinding binding17 = bigFilesFragment.binding;
        if (binding17 != null) {
            // The action id doubles as the raw animation resource, so search and delete each play
            // their own animation.
            binding17.animationView.setAnimation(i3);
        }
        BigFilesBinding binding18 = bigFilesFragment.binding;
        if (binding18 != null) {
            binding18.animationView.playAnimation();
        }
        BigFilesBinding binding19 = bigFilesFragment.binding;
        if (binding19 != null) {
            binding19.progressBar.setProgress(0);
        }
        BigFilesBinding binding20 = bigFilesFragment.binding;
        if (binding20 != null) {
            // The bar's maximum is the same 25000 used for the animator's duration and for the
            // per-file step below.
            binding20.progressBar.setMax(25000);
        }
        List files;
        // Delete works on the view model's selectedFiles. Any other action lists the top level of
        // external storage, making one FileItem per entry with 0 as the third value, and a
        // directory that listFiles cannot read gives an empty list.
        if (i3 == i2) {
            BigFilesViewModel viewModel2 = bigFilesFragment.viewModel;
            if (viewModel2 == null) {
                ld4.i("viewModel");
                throw null;
            }
            files = viewModel2.selectedFiles;
        } else {
            ArrayList rootFiles = new ArrayList<>();
            files = rootFiles;
            File[] children = new File(Environment.getExternalStorageDirectory().getPath()).listFiles();
            if (children != null) {
                for (File file : children) {
                    rootFiles.add(new FileItem(Objects.requireNonNull(file.getName()), Objects.requireNonNull(file.getPath()),
                            Long.valueOf(0L)));
                }
            }
        }
        int size = files.size();
        // The per-file step is 25000 divided by the file count, rounded up, plus 1, and an empty
        // list counts as one file. For 100 files this is ceil(250) + 1 = 251; for 0 files it is
        // 25001.
        int iCeil = ((int) Math.ceil(25000.0d / (size >= 1 ? size : 1))) + 1;
        ClickOption counter = new ClickOption();
        // counter starts at -1 and is shared by reference with the ProgressUpdater built below.
        counter.value = -1;
        LifecycleOwner viewLifecycleOwner = bigFilesFragment.getViewLifecycleOwner();
        viewLifecycleOwner.getClass();
        BigFilesViewModel viewModel3 = bigFilesFragment.viewModel;
        if (viewModel3 == null) {
            ld4.i("viewModel");
            throw null;
        }
        long elapsedMillis = viewModel3.getScope().elapsedMillis;
        // The animator receives the view lifecycle owner, the 25000 duration, the ProgressUpdater,
        // a FragmentActionInvoker and the scope's elapsedMillis. It is stored in adLoader, where
        // the pause step below reads it back.
        bigFilesFragment.adLoader = new ProgressAnimator(viewLifecycleOwner, 25000L, new ProgressUpdater(bigFilesFragment, i3, files, counter, iCeil), new FragmentActionInvoker(bigFilesFragment, 0), elapsedMillis);
        bigFilesFragment.adLoader.start();
        BigFilesViewModel viewModel4 = bigFilesFragment.viewModel;
        if (viewModel4 == null) {
            ld4.i("viewModel");
            throw null;
        }
        // When the scope is marked paused, both the newly started animator and the animation view
        // are paused at once, so neither keeps running after this call.
        if (viewModel4.getScope().paused) {
            ProgressAnimator progressAnimator = bigFilesFragment.adLoader;
            if (progressAnimator != null) {
                progressAnimator.pause();
            }
            BigFilesBinding binding21 = bigFilesFragment.binding;
            if (binding21 != null) {
                binding21.animationView.pauseAnimation();
            }
        }
        return gy8.a;
    }
}
