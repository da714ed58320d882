/*
 * Callback that receives a list of files, sorts the distinct ones into four size buckets, and
 * writes each bucket's count and click action into the fragment's four summary cards. Sizes are
 * bucketed by whole decimal megabytes, meaning bytes divided by 1,000,000 and rounded down. The
 * binding is read defensively, and the views are touched only when a binding, a view and a
 * non-destroyed view lifecycle are all present. Every skip or failure is logged and sent as an
 * analytics event instead of being thrown.
 */
package unnamed;

import android.util.Log;

import androidx.lifecycle.Lifecycle;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import com.zenbevex.superapp.pro.R;

import java.util.ArrayList;
import java.util.List;

public final class BigFilesFragmentUpdater implements Function1 {
    public final BigFilesFragment fragment;

    public BigFilesFragmentUpdater (BigFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke (Object obj) {
        BigFilesFragment fragmentLocal = this.fragment;
        List files = (List) obj;
        // Duplicates are removed first, so a file listed twice is counted once. An empty result
        // returns early and leaves the cards as they were.
        List distinctFiles = CollectionsKt.distinct((Iterable) files);
        if (distinctFiles.isEmpty()) {
            return Unit.INSTANCE;
        }
        Iterable allFiles = (Iterable) distinctFiles;
        ArrayList matches999 = new ArrayList<>();
        // The distinct list is walked four times, once per bucket, each pass with its own size
        // test.
        for (Object element : allFiles) {
            // Integer division truncates at each step. 999,999,999 bytes gives 999 MB and counts
            // as huge, while 998,999,999 bytes gives 998 MB and falls into the next bucket.
            if (((FileItem) element).size / 1000L / 1000L >= 999L) {
                matches999.add(element);
            }
        }
        // Each bucket is copied into its own list, and that list is what the card's click action
        // receives.
        ArrayList files999 = new ArrayList<>(matches999);
        ArrayList matches499 = new ArrayList<>();
        for (Object element : allFiles) {
            long megaBytes = ((FileItem) element).size / 1000L / 1000L;
            // The buckets are half-open and meet at their edges, so every size of 9 MB or more
            // lands in exactly one bucket. Files under 9 MB are counted nowhere.
            if (499L <= megaBytes && megaBytes < 999L) {
                matches499.add(element);
            }
        }
        ArrayList files499 = new ArrayList<>(matches499);
        ArrayList matches99 = new ArrayList<>();
        for (Object element : allFiles) {
            long megaBytes = ((FileItem) element).size / 1000L / 1000L;
            if (99L <= megaBytes && megaBytes < 499L) {
                matches99.add(element);
            }
        }
        ArrayList files99 = new ArrayList<>(matches99);
        ArrayList matches9 = new ArrayList<>();
        for (Object element : allFiles) {
            long megaBytes = ((FileItem) element).size / 1000L / 1000L;
            if (9L <= megaBytes && megaBytes < 99L) {
                matches9.add(element);
            }
        }
        ArrayList files9 = new ArrayList<>(matches9);
        BigFilesBinding binding;
        try {
            // Any exception from reading the binding is logged and tracked with its message, type
            // and stack trace. binding then becomes null, so the skip path below runs.
            binding = fragmentLocal.binding;
        } catch (Exception e) {
            ErrorLogger.log(BigFilesFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
            String simpleName = BigFilesFragment.class.getSimpleName();
            kotlin.Pair pair = new kotlin.Pair<>("fragment", simpleName);
            // A null exception message is reported as unknown.
            String message = e.getMessage();
            analytics.logEvent("binding_getter_error", MapsKt.mapOf(pair, new kotlin.Pair<>("error", message != null ? message : "unknown"), new kotlin.Pair<>("error_type", e.getClass().getSimpleName()), new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e))));
            binding = null;
        }
        // Checked separately from binding, so the skip event can report each condition on its own.
        boolean viewPresent = fragmentLocal.getView() != null;
        if (binding != null && viewPresent) {
            Lifecycle.State state = null;
            try {
                // A failing lifecycle lookup leaves state null. Null is handled like DESTROYED
                // below but reported as UNAVAILABLE.
                state = fragmentLocal.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception e) {
                // An unavailable lifecycle is reported as skipped below.
            }
            // The views are updated only while the view lifecycle is known and not DESTROYED.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // Each card gets a title, a description of its lower bound and the size of its
                    // bucket. For example, three distinct files of 1,200 MB show 3 on the huge
                    // card.
                    binding.hugeFilesCard.titleText.setText(fragmentLocal.getString(R.string.huge));
                    binding.hugeFilesCard.descriptionText.setText(fragmentLocal.getString(R.string.files_over_999_mb));
                    binding.hugeFilesCard.countText.setText(String.valueOf(files999.size()));
                    binding.veryBigFilesCard.titleText.setText(fragmentLocal.getString(R.string.very_big));
                    binding.veryBigFilesCard.descriptionText.setText(fragmentLocal.getString(R.string.files_over_499_mb));
                    binding.veryBigFilesCard.countText.setText(String.valueOf(files499.size()));
                    binding.bigFilesCard.titleText.setText(fragmentLocal.getString(R.string.big));
                    binding.bigFilesCard.descriptionText.setText(fragmentLocal.getString(R.string.files_over_99_mb));
                    binding.bigFilesCard.countText.setText(String.valueOf(files99.size()));
                    binding.mediumFilesCard.titleText.setText(fragmentLocal.getString(R.string.medium));
                    binding.mediumFilesCard.descriptionText.setText(fragmentLocal.getString(R.string.files_over_9_mb));
                    binding.mediumFilesCard.countText.setText(String.valueOf(files9.size()));
                    // Each card's listener wraps an action that holds that card's bucket list and
                    // the fragment. Setting it again on a later call replaces the previous
                    // listener.
                    binding.hugeFilesCard.container.setOnClickListener(new SafeClickListener(new HugeFilesAction(0, files999, fragmentLocal)));
                    binding.veryBigFilesCard.container.setOnClickListener(new SafeClickListener(new VeryBigFilesAction(0, files499, fragmentLocal)));
                    binding.bigFilesCard.container.setOnClickListener(new SafeClickListener(new BigFilesAction(files99, fragmentLocal)));
                    binding.mediumFilesCard.container.setOnClickListener(new SafeClickListener(new MediumFilesAction(files9, fragmentLocal)));
                } catch (Exception e2) {
                    ErrorLogger.log(BigFilesFragment.class, "withBinding ERROR in ", "BaseFragment", e2);
                    AnalyticsTracker analytics2 = AnalyticsTracker.Companion.getInstance();
                    String simpleName2 = BigFilesFragment.class.getSimpleName();
                    kotlin.Pair pair2 = new kotlin.Pair<>("fragment", simpleName2);
                    String message2 = e2.getMessage();
                    analytics2.logEvent("binding_block_error", MapsKt.mapOf(pair2, new kotlin.Pair<>("error", message2 != null ? message2 : "unknown"), new kotlin.Pair<>("error_type", e2.getClass().getSimpleName()), new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e2))));
                }
            } else {
                WarningLogger.log(BigFilesFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                AnalyticsTracker analytics4 = AnalyticsTracker.Companion.getInstance();
                String simpleName4 = BigFilesFragment.class.getSimpleName();
                kotlin.Pair pair6 = new kotlin.Pair<>("fragment", simpleName4);
                // This branch is reached only with a binding and a view, so binding_null is fixed
                // to false and view_null always evaluates to false.
                kotlin.Pair pair7 = new kotlin.Pair<>("binding_null", "false");
                kotlin.Pair pair8 = new kotlin.Pair<>("view_null", String.valueOf(!viewPresent));
                String stateName = state != null ? state.name() : "UNAVAILABLE";
                analytics4.logEvent("binding_update_skipped", MapsKt.mapOf(pair6, pair7, pair8, new kotlin.Pair<>("lifecycle_state", stateName)));
            }
        } else {
            boolean bindingAvailable = binding != null;
            String simpleName = BigFilesFragment.class.getSimpleName();
            // Reached when binding is null or the fragment has no view; the log line records both
            // flags.
            WarningLogger.log("withBinding skipped (binding=" + bindingAvailable + ", viewPresent=" + viewPresent + ") in ", simpleName, "BaseFragment");
            AnalyticsTracker analytics3 = AnalyticsTracker.Companion.getInstance();
            String simpleName3 = BigFilesFragment.class.getSimpleName();
            kotlin.Pair pair3 = new kotlin.Pair<>("fragment", simpleName3);
            String valueOf = String.valueOf(binding == null);
            kotlin.Pair pair4 = new kotlin.Pair<>("binding_null", valueOf);
            String valueOf2 = String.valueOf(!viewPresent);
            kotlin.Pair pair5 = new kotlin.Pair<>("view_null", valueOf2);
            String currentLifecycleName;
            // The lifecycle name is looked up only when a view exists. Without a view, NO_VIEW is
            // reported, and a failing lookup leaves UNAVAILABLE.
            if (viewPresent) {
                currentLifecycleName = "UNAVAILABLE";
                try {
                    currentLifecycleName = fragmentLocal.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception e) {
                    // Falls back to "UNAVAILABLE".
                }
            } else {
                currentLifecycleName = "NO_VIEW";
            }
            analytics3.logEvent("binding_update_skipped", MapsKt.mapOf(pair3, pair4, pair5, new kotlin.Pair<>("lifecycle_state", currentLifecycleName)));
        }
        // Returns Unit.INSTANCE on every path, whether the cards were updated or the update
        // was skipped.
        return Unit.INSTANCE;
    }
}
