/*
 * Handles one scan-progress update for the duplicate contacts screen: it unboxes a Long count,
 * reads the fragment's binding, and updates the percent label, progress bar and title only while a
 * view exists and its lifecycle is not DESTROYED. The shared progressState field c holds the
 * contact group index the bar last pointed to, so the title and, in merge mode, the deletion
 * coroutine change only when that index moves. The countdown timer is then finished or started.
 * Each skipped or failed update is logged and reported to analytics, and every path returns gy8.a.
 */
package unnamed;

import android.content.ContentResolver;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel;

import java.util.ArrayList;

public final class BindingProgressCallback implements dl3, kotlin.jvm.functions.Function1 {
    public final DuplicateContactsFragment fragment;
    public final ArrayList contacts;
    /**
     * Shared mutable holder whose field c stores the last group index computed from the bar;
     * updates that reach the group step read and write it.
     */
    public final ax6 progressState;
    /**
     * Divisor that turns the bar position into a group index; a value of 0 throws
     * ArithmeticException once contacts is non-empty, and the catch block logs it.
     */
    public final int progress;
    /**
     * Raw resource id compared with contacts_action_search and contacts_action_merge to choose the
     * title prefix; any other value still updates c but leaves the title alone.
     */
    public final int action;

    public BindingProgressCallback(DuplicateContactsFragment fragment, ArrayList contacts, ax6 progressState, int progress, int action) {
        this.fragment = fragment;
        this.contacts = contacts;
        this.progressState = progressState;
        this.progress = progress;
        this.action = action;
    }

    @Override
    public final Object invoke(Object t) {
        DuplicateContactsFragment parentFragment = this.fragment;
        ArrayList contacts = this.contacts;
        ax6 progressState = this.progressState;
        int progress = this.progress;
        // Unboxing happens outside every try, so a null or non-Long argument throws to the caller
        // before any binding access.
        long scanned = (Long) t;
        DuplicateContactsBinding binding;
        // A failing binding getter is logged, reported as binding_getter_error and then treated
        // like a null binding, which sends the update to the skip report at the end.
        try {
            binding = parentFragment.binding;
        }
        catch (Exception exception) {
            Log.e("BaseFragment", "withBinding getter failed in ".concat(parentFragment.getClass().getSimpleName()), exception);
            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
            String simpleName = DuplicateContactsFragment.class.getSimpleName();
            o66 fragmentParam = new o66<>("fragment", simpleName);
            String message = exception.getMessage();
            String errorMessage = message == null ? "unknown" : message;
            o66[] params = new o66[4];
            params[0] = fragmentParam;
            params[1] = new o66<>("error", errorMessage);
            params[2] = new o66<>("error_type", exception.getClass().getSimpleName());
            params[3] = new o66<>("stackTrace", Log.getStackTraceString(exception));
            analytics.logEvent("binding_getter_error", n65.h(params));
            binding = null;
        }
        boolean isViewAvailable = parentFragment.getView() != null;
        if (binding != null) {
            TextView tvTitle = binding.tvTitle;
            ProgressBar pb = binding.pb;
            if (isViewAvailable) {
                Lifecycle.State lifecycleState = null;
                // getViewLifecycleOwner throws when no view is attached; any exception leaves the
                // state null, which is treated the same as DESTROYED.
                try {
                    lifecycleState = parentFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                }
                catch (Exception ignored) {}
                if (lifecycleState == null || lifecycleState == Lifecycle.State.DESTROYED) {
                    WarningLogger.log(DuplicateContactsFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    String simpleName = DuplicateContactsFragment.class.getSimpleName();
                    String lifecycleLabel = lifecycleState != null ? lifecycleState.name() : "UNAVAILABLE";
                    analytics.logEvent("binding_update_skipped", n65.h(new o66<>("fragment", simpleName), new o66<>("binding_null", "false"), new o66<>("view_null", String.valueOf(!isViewAvailable)), new o66<>("lifecycle_state", lifecycleLabel)));
                    return gy8.a;
                }
                try {
                    // Percent assumes 25000 as the full count: 12500 scanned gives (int)(0.5 *
                    // 100) = 50, and 30000 would give 120, since nothing clamps it.
                    int percentageScanned = (int) (scanned / 25000.0 * 100.0);
                    binding.tvPercent.setText(percentageScanned + "%");
                    // The bar receives the raw count, not the percent, and the group index below
                    // is read back from the bar, which a ProgressBar keeps within its own range.
                    pb.setProgress((int) scanned);
                    // Example: progress 1000 with the bar at 2500 gives index 2; if c is already 2
                    // the block is skipped, so title and merge work run only when the index
                    // changes.
                    if (!contacts.isEmpty() && progressState.c != pb.getProgress() / progress) {
                        progressState.c = pb.getProgress() / progress;
                        // The title shows the first contact name of group c, or an empty string
                        // when c is past the list end or that group has no contacts.
                        String displayTitle = contacts.size() >= progressState.c + 1 && !((ContactsListModel) contacts.get(progressState.c)).getContacts().isEmpty() ? ((ContactsListModel) contacts.get(progressState.c)).getContacts().get(0).getName() : "";
                        if (this.action == R.raw.contacts_action_search) {
                            tvTitle.setText(parentFragment.getString(R.string.scan) + ": " + displayTitle);
                        } else if (this.action == R.raw.contacts_action_merge) {
                            tvTitle.setText(parentFragment.getString(R.string.merge) + ": " + displayTitle);
                            ContactsListModel it = (ContactsListModel) p31.I(progressState.c, contacts);
                            // Deletion starts only if a group exists at that index, and the timer
                            // is paused first.
                            if (it != null) {
                                ProgressAnimator timer = parentFragment.countdownTimer;
                                if (timer != null) {
                                    timer.pause();
                                }
                                ContentResolver contentResolver = parentFragment.requireContext().getContentResolver();
                                LifecycleOwner viewLifecycleOwner = parentFragment.getViewLifecycleOwner();
                                tm0.f(zt4.b(viewLifecycleOwner), null, null, new DuplicateContactsFragment.DeleteContactsCoroutine(parentFragment, it, contentResolver, null), 3);
                            }
                        }
                    }
                    // Only exactly 99 finishes the timer here, and only when not processing and the
                    // contacts permission is granted.
                    if (percentageScanned == 99) {
                        // Percent 99 covers scanned counts 24750 through 24999; an update that
                        // jumps from below that range to 25000 or more never enters this branch.
                        DuplicateContactsViewModel duplicateContactsViewModel = parentFragment.viewModel;
                        if (!(Boolean) duplicateContactsViewModel.isProcessing.getValue()) {
                            duplicateContactsViewModel = parentFragment.viewModel;
                            if (duplicateContactsViewModel.hasContactsPermission()) {
                                ProgressAnimator timer = parentFragment.countdownTimer;
                                if (timer != null) {
                                    timer.finish();
                                }
                            }
                        }
                    }
                    // When no interstitial ad is available and the app is ad-free, the update ends
                    // here and the timer is not started.
                    zu7 adsManager = AdsManager.instance;
                    if (!((AdsManager) adsManager.a()).isAdAvailable(AdFormat.INTER) && ((AdsManager) adsManager.a()).isAdFree()) {
                        return gy8.a;
                    }
                    DuplicateContactsViewModel duplicateContactsViewModel = parentFragment.viewModel;
                    if (!(Boolean) duplicateContactsViewModel.isProcessing.getValue()) {
                        duplicateContactsViewModel = parentFragment.viewModel;
                        if (duplicateContactsViewModel.hasContactsPermission()) {
                            return gy8.a;
                        }
                    }
                    // Reached only when processing is ongoing or permission is missing, and the ad
                    // check above did not end the update; an already running timer is not
                    // restarted.
                    ProgressAnimator timer = parentFragment.countdownTimer;
                    if (timer != null && !timer.isRunning()) {
                        timer.start();
                    }
                }
                catch (Exception exception) {
                    // Any exception from the view, title, merge or timer steps is logged and
                    // reported as binding_block_error, and the update still returns gy8.a.
                    ErrorLogger.log(DuplicateContactsFragment.class, "withBinding ERROR in ", "BaseFragment", exception);
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    String simpleName = DuplicateContactsFragment.class.getSimpleName();
                    o66 fragmentParam = new o66<>("fragment", simpleName);
                    String message = exception.getMessage();
                    String errorMessage = message == null ? "unknown" : message;
                    o66[] params = new o66[4];
                    params[0] = fragmentParam;
                    params[1] = new o66<>("error", errorMessage);
                    params[2] = new o66<>("error_type", exception.getClass().getSimpleName());
                    params[3] = new o66<>("stackTrace", Log.getStackTraceString(exception));
                    analytics.logEvent("binding_block_error", n65.h(params));
                }
                return gy8.a;
            }
        }
        boolean hasBinding = binding != null;
        String fragmentLabel = DuplicateContactsFragment.class.getSimpleName();
        WarningLogger.log("withBinding skipped (binding=" + hasBinding + ", viewPresent=" + isViewAvailable + ") in ", fragmentLabel, "BaseFragment");
        AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
        String simpleName = DuplicateContactsFragment.class.getSimpleName();
        o66 fragmentParam = new o66<>("fragment", simpleName);
        o66 bindingParam = new o66<>("binding_null", String.valueOf(binding == null));
        o66 viewParam = new o66<>("view_null", String.valueOf(!isViewAvailable));
        String lifecycleLabel;
        // The lifecycle state is queried only when a view exists: no view reports NO_VIEW, and a
        // failing query reports UNAVAILABLE.
        if (isViewAvailable) {
            lifecycleLabel = "UNAVAILABLE";
            try {
                lifecycleLabel = parentFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
            }
            catch (Exception ignored) {}
        } else {
            lifecycleLabel = "NO_VIEW";
        }
        analytics.logEvent("binding_update_skipped", n65.h(fragmentParam, bindingParam, viewParam, new o66<>("lifecycle_state", lifecycleLabel)));
        return gy8.a;
    }
}
