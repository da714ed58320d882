/*
 * Runs one of several unrelated UI or SDK actions on each invoke(), picked by the integer mode
 * fixed at construction. target is cast to the type that mode expects, so a mismatched pair fails
 * with a ClassCastException. Modes 0 to 4 act on app screens: they start an empty-folder delete,
 * report a permission result to the junk screen, close the trash check dialog, log and navigate
 * from the push screen, and move a video compression batch to background work. Mode 5 sends
 * pending tracking URLs once. Mode 6 and any other value hand off to static helpers and return
 * their result, while every other path returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.util.Log;
import android.view.View;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.zenbevex.superapp.pro.presentation.fragments.emptyFolders.EmptyFoldersViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ActionRunner3 implements Callback {
    public final int mode;
    public final Object target;

    /**
     * scope is ignored and mode is fixed at 2, so an instance built this way always runs the
     * trash-dialog close path with the activity as target.
     */
    public ActionRunner3(MainActivity target, DialogScope scope) {
        this.mode = 2;
        this.target = target;
    }

    /**
     * mode must match the runtime type of target, because invoke casts without checking.
     */
    public ActionRunner3(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                EmptyFoldersFragment emptyFoldersFragment = (EmptyFoldersFragment) this.target;
                EmptyFoldersViewModel emptyFoldersViewModel = emptyFoldersFragment.viewModel;
                // viewModel is a late-initialized property; if it was never set, the Kotlin
                // runtime throws before any delete starts.
                if (emptyFoldersViewModel != null) {
                    emptyFoldersViewModel.deleteTask.start();
                    // The fragment state is refreshed only after the delete task has been started.
                    emptyFoldersFragment.updateState();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                // Unreachable, because the call above always throws; it only satisfies Java's flow
                // analysis.
                throw null;
            case 1:
                JunkFragment junkFragment = (JunkFragment) this.target;
                int i = JunkFragment.REQUEST_CODE;
                junkFragment.onPermissionGranted(false);
                return Unit.INSTANCE;
            case 2:
                MainActivity activity = (MainActivity) this.target;

                AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();

                // The close event is logged before the overlay is hidden, so it is recorded even
                // if hiding throws.
                analytics.logEvent("check_trash_dialog_btn_close");

                int id = R.id.mainActivityContent;

                int trashBinCheckTrashDialog = R.id.trashBinCheckTrashDialog;

                int screenState = MainActivity.screenState;

                // Hides the trash-check dialog inside the main content view, passing the two
                // timing values and false as given.
                activity.hideOverlay(id, trashBinCheckTrashDialog, 150L, 50L, false);

                int homeState = HomeFragment.stateCode;

                return Unit.INSTANCE;
            case 3:
                PushScreenFragment pushFragment = (PushScreenFragment) this.target;
                PushScreenType type = PushScreenFragment.pushScreenType;
                AnalyticsTracker pushAnalytics = AnalyticsTracker.Companion.getInstance();
                PushPayload payload = PushScreenFragment.triggerData;

                String payloadName;
                // push_name falls back to "shortcut_" plus startFrom when there is no trigger
                // payload or it has no pushName; e.g. startFrom "widget" with no payload gives
                // "shortcut_widget".
                String pushName = payload == null || (payloadName = payload.pushName) == null ? StringHelpers.concat("shortcut_", PushScreenFragment.startFrom) : payloadName;
                kotlin.Pair[] pushPairs = new kotlin.Pair[4];
                pushPairs[0] = new kotlin.Pair("push_name", pushName);
                PushPayload payload2 = PushScreenFragment.triggerData;

                String payloadType;
                // push_type uses the same fallback, so without a payload both name and type carry
                // the same shortcut_ value.
                String pushType = payload2 == null || (payloadType = payload2.pushType) == null ? StringHelpers.concat("shortcut_", PushScreenFragment.startFrom) : payloadType;

                pushPairs[1] = new kotlin.Pair("push_type", pushType);
                // screen_number is logged as the Integer from countSelected, not as a string.
                Integer screenNumber = PushScreenFragment.countSelected();
                kotlin.Pair screenPair = new kotlin.Pair("screen_number", screenNumber);

                pushPairs[2] = screenPair;

                String action = PushScreenFragment.pushScreenType.action;

                pushPairs[3] = new kotlin.Pair("push_action", action);
                // All four pairs go out as one event before navigation, so the event is logged
                // even if viewModel turns out unset below.
                pushAnalytics.logEvent("push_screen_btn_continue", MapUtils2.mapOf(pushPairs));

                NavigationViewModel navigationViewModel = pushFragment.viewModel;
                if (navigationViewModel != null) {

                    AdExtras adExtras = AdExtras.DEFAULT;
                    // Navigates to a destination built with the default ad extras, wrapped in a
                    // Resource with true.
                    navigationViewModel.navigateTo(new Resource(new Destination(adExtras), true));
                    return Unit.INSTANCE;
                }

                Intrinsics.throwUninitializedPropertyAccessException("viewModel");

                throw null;
            case 4:
                VideoCompressionFragment videoFragment = (VideoCompressionFragment) this.target;
                BackgroundTask job = videoFragment.progressJob;
                // A missing progress job or host activity is skipped rather than treated as an
                // error.
                if (job != null) {
                    job.cancel(null);
                }
                MainActivity mainActivity = videoFragment.getMainActivity();
                if (mainActivity != null) {
                    mainActivity.refreshUi();
                }
                VideoCompressionViewModel videoCompressionViewModel = videoFragment.viewModel;
                if (videoCompressionViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                // The batch is handed off only when no scan is running; a null or false scanning
                // value both count as not scanning. With nothing selected the block is skipped,
                // but the fragment reset below still runs.
                if (!Intrinsics.areEqual(videoCompressionViewModel.isScanningFlow.getValue(), Boolean.TRUE)) {
                    List videos = videoCompressionViewModel.getSelectedVideos();

                    if (!videos.isEmpty()) {


                        Iterable selectedItems = videos;
                        // Collects each selected video's path and removes duplicates with a set;
                        // these paths serve as the ids for tracking, activeJobs and removal.
                        ArrayList selectedPaths = new ArrayList(IterableUtils.sizeOrDefault(selectedItems, 10));
                        Iterator selectedIterator = selectedItems.iterator();
                        while (selectedIterator.hasNext()) {
                            VideoItem selectedItem = (VideoItem) selectedIterator.next();
                            selectedPaths.add(selectedItem.path);
                        }
                        Set newIds = CollectionUtils.toSet(selectedPaths);

                        CountLogger.logCount(newIds.size(), "continueInBackground selected=", "VideoCompressionVM");
                        BgCompressionTracker tracker = BgCompressionTracker.INSTANCE;
                        Collection idCollection = (Collection) newIds;
                        long currentTime = videoCompressionViewModel.lastUpdateTime;
                        // Marking happens under the tracker's lock and only when lastUpdateTime is
                        // non-zero; with zero, nothing is marked, persisted or started, though the
                        // ids still go into activeJobs below.
                        synchronized (tracker) {
                            if (currentTime != 0L) {
                                // Blank paths are not marked
                                ArrayList validIds = new ArrayList();
                                Iterator idIterator = ((Iterable) idCollection).iterator();
                                while (idIterator.hasNext()) {
                                    Object candidate = idIterator.next();
                                    if (!StringChecks.isBlank((String) candidate)) {
                                        validIds.add(candidate);
                                    }
                                }
                                Iterator validIterator = validIds.iterator();
                                while (validIterator.hasNext()) {
                                    String path = (String) validIterator.next();
                                    // Each kept path maps to the same lastUpdateTime, so marking a
                                    // path again overwrites its earlier time.
                                    BgCompressionTracker.markedVideos.put(path, currentTime);
                                }
                                // Persisting, logging and starting all happen while the tracker
                                // lock is still held.
                                BgCompressionTracker.persist();
                                Log.d("BgCompression", "markVideos count=" + validIds.size() + ", active=" + BgCompressionTracker.isActive());
                                BgCompressionTracker.startIfNeeded();
                            }
                        }
                        // The ids are added together while holding activeJobs' own monitor.
                        synchronized (videoCompressionViewModel.activeJobs) {
                            videoCompressionViewModel.activeJobs.addAll(newIds);
                        }
                        videoCompressionViewModel.isCompressing = true;
                        ValueHolder videoList = videoCompressionViewModel.videoListFlow;
                        List currentVideos = (List) videoList.getValue();
                        if (currentVideos != null) {
                            // Works on a copy of the current list: removes the entries matched by
                            // the predicate built from the batch ids, clears selection on the
                            // rest, then publishes the copy.
                            ArrayList remainingVideos = new ArrayList(currentVideos);
                            MutableListUtils.removeAll(remainingVideos, new ContainsIdPredicate(newIds));
                            Iterator remainingIterator = remainingVideos.iterator();
                            while (remainingIterator.hasNext()) {
                                VideoItem remainingItem = ((VideoItem) remainingIterator.next());
                                remainingItem.isSelected = false;
                            }
                            videoList.setValue(remainingVideos);
                            // Stats are refreshed only when a list was present.
                            videoCompressionViewModel.refreshStats();
                        }

                        // The batch result counts the selected list before de-duplication and sums
                        // each item's getSize; e.g. two items of 100 and 250 give count 2 and
                        // total 350. Two selected videos sharing a path are both counted here,
                        // though only one id is tracked.
                        int size = videos.size();
                        Iterable sizedItems = videos;
                        Iterator sizeIterator = sizedItems.iterator();
                        long totalSize = 0;
                        while (sizeIterator.hasNext()) {
                            Long itemSize = Long.valueOf(((VideoItem) sizeIterator.next()).getSize());
                            totalSize += itemSize;
                        }
                        videoCompressionViewModel.lastBatchResult = new VideoCompressionViewModel.CompressionBatchResult(size, totalSize);

                        videoCompressionViewModel.compressionJob = null;
                    }
                }
                // These flags are reset and any countdown is cancelled whether or not a batch was
                // handed off.
                videoFragment.compressionStarted = false;
                videoFragment.compressionStopped = false;
                ProgressAnimator progressAnimator = videoFragment.countdownTimer;
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                    videoFragment.countdownTimer = null;
                }
                FragmentVideoCompressionBinding binding = null;
                // Reading binding can throw. The failure is logged with the message ("unknown" if
                // null), the exception class and the stack trace, and binding stays null so the
                // skipped branch below runs.
                try {
                    binding = videoFragment.binding;
                } catch (Exception e) {
                    ErrorLogger.log(VideoCompressionFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    AnalyticsTracker getterAnalytics = AnalyticsTracker.Companion.getInstance();
                    String fragmentName = VideoCompressionFragment.class.getSimpleName();
                    kotlin.Pair fragmentPair = new kotlin.Pair("fragment", fragmentName);
                    String message = e.getMessage();
                    String errorMessage = message == null ? "unknown" : message;
                    kotlin.Pair[] errorPairs = new kotlin.Pair[4];
                    errorPairs[0] = fragmentPair;
                    errorPairs[1] = new kotlin.Pair("error", errorMessage);
                    String errorType = e.getClass().getSimpleName();
                    errorPairs[2] = new kotlin.Pair("error_type", errorType);
                    String stackTrace = Log.getStackTraceString(e);
                    errorPairs[3] = new kotlin.Pair("stackTrace", stackTrace);
                    getterAnalytics.logEvent("binding_getter_error", MapUtils2.mapOf(errorPairs));
                }
                View view = videoFragment.getView();
                // Without both a binding and a view, the UI reset is skipped and logged.
                // lifecycle_state holds the view lifecycle state name, UNAVAILABLE when it cannot
                // be read, or NO_VIEW when there is no view.
                if (binding == null || view == null) {
                    boolean hasBinding = binding != null;
                    String skippedFragmentName = VideoCompressionFragment.class.getSimpleName();
                    WarningLogger.log("withBinding skipped (binding=" + hasBinding + ", viewPresent=" + (view != null) + ") in ", skippedFragmentName, "BaseFragment");
                    AnalyticsTracker skippedAnalytics = AnalyticsTracker.Companion.getInstance();
                    kotlin.Pair fragmentPair = new kotlin.Pair("fragment", VideoCompressionFragment.class.getSimpleName());
                    String string = String.valueOf(binding == null);
                    kotlin.Pair bindingNullPair = new kotlin.Pair("binding_null", string);
                    kotlin.Pair viewNullPair = new kotlin.Pair("view_null", String.valueOf(view == null));
                    String strName = "UNAVAILABLE";
                    if (view != null) {
                        try {
                            Lifecycle.State currentState = videoFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                            if (currentState != null) {
                                strName = currentState.name();
                            }
                        } catch (Exception e2) {
                        }
                    } else {
                        strName = "NO_VIEW";
                    }
                    skippedAnalytics.logEvent("binding_update_skipped", MapUtils2.mapOf(fragmentPair, bindingNullPair, viewNullPair, new kotlin.Pair("lifecycle_state", strName)));
                } else {
                    Lifecycle.State state = null;
                    try {
                        // A failed lifecycle read leaves state null, which is handled the same as
                        // a destroyed view.
                        state = videoFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e4) {
                    }
                    // The UI is only touched while the view lifecycle exists and is not DESTROYED.
                    if (state != null && state != Lifecycle.State.DESTROYED) {
                        try {
                            binding.progressAnimation.cancelAnimation();
                            // 0 and 8 are View.VISIBLE and View.GONE, so the content is shown and
                            // the progress layout and stop button are hidden.
                            binding.contentLayout.setVisibility(0);
                            binding.progressLayout.setVisibility(8);
                            binding.stopButton.setVisibility(8);
                            View permissionLayout = binding.permissionLayout;

                            VideoCompressionViewModel currentViewModel = videoFragment.viewModel;

                            if (currentViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }

                            // The permission layout is visible only when storage permission is
                            // missing.
                            permissionLayout.setVisibility(currentViewModel.hasStoragePermission() ? 8 : 0);
                            binding.backgroundButton.setVisibility(8);
                        } catch (Exception e3) {
                            ErrorLogger.log(VideoCompressionFragment.class, "withBinding ERROR in ", "BaseFragment", e3);
                            AnalyticsTracker blockAnalytics = AnalyticsTracker.Companion.getInstance();
                            String fragmentName = VideoCompressionFragment.class.getSimpleName();
                            kotlin.Pair fragmentPair = new kotlin.Pair("fragment", fragmentName);
                            String message = e3.getMessage();
                            String errorMessage = message == null ? "unknown" : message;
                            kotlin.Pair[] errorPairs = new kotlin.Pair[4];
                            errorPairs[0] = fragmentPair;
                            errorPairs[1] = new kotlin.Pair("error", errorMessage);
                            String errorType = e3.getClass().getSimpleName();
                            errorPairs[2] = new kotlin.Pair("error_type", errorType);
                            String stackTrace = Log.getStackTraceString(e3);
                            errorPairs[3] = new kotlin.Pair("stackTrace", stackTrace);
                            blockAnalytics.logEvent("binding_block_error", MapUtils2.mapOf(errorPairs));
                        }
                    } else {
                        // For a destroyed or unknown lifecycle the skip is logged with
                        // binding_null fixed to "false", since a binding was present here.
                        WarningLogger.log(VideoCompressionFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        AnalyticsTracker destroyedAnalytics = AnalyticsTracker.Companion.getInstance();
                        kotlin.Pair fragmentPair = new kotlin.Pair("fragment", VideoCompressionFragment.class.getSimpleName());
                        kotlin.Pair bindingNullPair = new kotlin.Pair("binding_null", "false");
                        kotlin.Pair viewNullPair = new kotlin.Pair("view_null", String.valueOf(view == null));
                        String stateName;
                        if (state == null || (stateName = state.name()) == null) {
                            stateName = "UNAVAILABLE";
                        }
                        destroyedAnalytics.logEvent("binding_update_skipped", MapUtils2.mapOf(fragmentPair, bindingNullPair, viewNullPair, new kotlin.Pair("lifecycle_state", stateName)));
                    }
                }
                // Navigation runs after whichever UI branch ran. With a host activity it opens the
                // compression screen from background navigation with a transition callback;
                // otherwise the screen is finished.
                MainActivity hostActivity = videoFragment.getMainActivity();
                if (hostActivity != null) {
                    TriggerTransitionToCompressions callback = new TriggerTransitionToCompressions(videoFragment);
                    int navState = MainActivity.screenState;

                    hostActivity.openScreen("video_compression", "background_navigation", callback, null);
                } else {
                    videoFragment.finishScreen();
                }
                return Unit.INSTANCE;
            case 5:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g renderer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g) this.target;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.b urlTracker = renderer.B;
                Integer progressValue = renderer.K;
                String requestId = renderer.p;
                List<String> urls = urlTracker.a;
                // When a URL list is pending, it is handed to the tracker's c together with K and
                // p, then nulled, so a second invoke does nothing.
                if (urls != null) {
                    ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.h2) urlTracker.c).a(urls, null, progressValue, requestId);
                    urlTracker.a = null;
                }
                return Unit.INSTANCE;
            case 6:
                // Mode 6 and any unknown mode return whatever their static helper returns.
                return yads.qx2.g((yads.qx2) this.target);
            default:
                return yads.v86.a((yads.v86) this.target);
        }
    }
}
