/*
 * Starts a duplicate-photo action, where action is a raw animation resource id that both picks
 * search or delete and is the animation played. It locks the fragment's controls, swaps the
 * results views for the progress views, logs a push_start event for a search opened from a push,
 * and shows the trash notice when deleting in move-to-trash mode. It then builds a work list: for
 * search, up to 500 top-level external-storage entries; for delete, up to 500 paths of the
 * selected images, after adding their sizes to the cleanup stats and, for non-premium users, to
 * the daily count. Last, it starts a ProgressAnimator whose ScanProgressCallback shares the
 * progress views, the work list and a step size through Ref holders, together with a
 * ScanFinishCallback built from the fragment and the action.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.ProgressBar;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.zenbevex.superapp.pro.presentation.app.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.SequencesKt;

/**
 * Prepares the search or delete action and starts its progress animation.
 */
public final class ActionLoadTask implements Function0<Unit> {
    public final /* synthetic */ DuplicatePhotosFragment fragment;
    /**
     * Compared against R.raw.photos_action_search and R.raw.photos_action_delete, then loaded into
     * the animation view; with storage access, any id other than search takes the selected-paths
     * branch.
     */
    public final /* synthetic */ int action;

    public ActionLoadTask(DuplicatePhotosFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final Unit invoke() {
        int i = DuplicatePhotosFragment.INIT_MARKER;
        DuplicatePhotosFragment this$0 = this.fragment;
        // This method sets these and never resets them.
        this$0.setControlsEnabled(false);
        this$0.isProcessing = true;
        DuplicatePhotosBinding duplicatePhotosBinding = this$0.binding;
        // Every binding access re-reads the field and skips the view update when it is null.
        if (duplicatePhotosBinding != null) {
            duplicatePhotosBinding.progressLayout.setVisibility(0);
        }
        DuplicatePhotosBinding duplicatePhotosBinding2 = this$0.binding;
        if (duplicatePhotosBinding2 != null) {
            duplicatePhotosBinding2.resultsLayout.setVisibility(8);
        }
        int photosActionSearch = R.raw.photos_action_search;
        int i2 = this.action;
        // The event is logged only for search and only when a push payload is set; its map carries
        // the payload's name, type and action value.
        if (i2 == photosActionSearch && this$0.pushPayload != null) {
            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
            PushPayload pushPayload = this$0.pushPayload;
            Pair[] pairArray = new Pair[3];
            pairArray[0] = new Pair<>("push_name", pushPayload.getName());
            pairArray[1] = new Pair<>("push_type", pushPayload.getType());
            pairArray[2] = new Pair<>("push_action", pushPayload.getAction().getValue());
            tracker.logEvent("push_start", MapsKt.mapOf(pairArray));
        }
        // The attachment checks guard requireContext, which throws when the fragment has no host;
        // the notice and hint appear only in MoveToTrash mode.
        if (i2 == R.raw.photos_action_delete && this$0.getActivity() != null && this$0.isAdded()) {
            int i3 = DuplicatePhotosFragment.INIT_MARKER;
            Context context = this$0.requireContext();
            StorageStats2.DeleteMode deleteMode = StorageStats2.getDeleteMode(context);
            if (deleteMode == StorageStats2.DeleteMode.MoveToTrash) {
                DuplicatePhotosBinding duplicatePhotosBinding3 = this$0.binding;
                if (duplicatePhotosBinding3 != null) {
                    duplicatePhotosBinding3.trashNotice.root.setVisibility(0);
                }
                DuplicatePhotosBinding duplicatePhotosBinding4 = this$0.binding;
                if (duplicatePhotosBinding4 != null) {
                    duplicatePhotosBinding4.trashHint.setVisibility(0);
                }
            }
            Unit unit = Unit.INSTANCE;
        }
        // An interstitial ad is requested on every run, for either action; requireActivity throws
        // if the fragment is detached, and the cast fails unless the host is a MainActivity.
        AdTracker.Companion.getInstance().loadAd(AdFormat.INTER, (MainActivity) this$0.requireActivity());
        DuplicatePhotosBinding duplicatePhotosBinding5 = this$0.binding;
        if (duplicatePhotosBinding5 != null) {
            duplicatePhotosBinding5.progressTitle.setVisibility(0);
        }
        DuplicatePhotosBinding duplicatePhotosBinding6 = this$0.binding;
        if (duplicatePhotosBinding6 != null) {
            duplicatePhotosBinding6.resultsTitle.setVisibility(8);
        }
        DuplicatePhotosBinding duplicatePhotosBinding7 = this$0.binding;
        if (duplicatePhotosBinding7 != null) {
            duplicatePhotosBinding7.animationView.setVisibility(0);
        }
        DuplicatePhotosBinding duplicatePhotosBinding8 = this$0.binding;
        if (duplicatePhotosBinding8 != null) {
            duplicatePhotosBinding8.divider.setVisibility(8);
        }
        DuplicatePhotosBinding duplicatePhotosBinding9 = this$0.binding;
        if (duplicatePhotosBinding9 != null) {
            duplicatePhotosBinding9.resultsSubtitle.setVisibility(8);
        }
        DuplicatePhotosBinding duplicatePhotosBinding10 = this$0.binding;
        if (duplicatePhotosBinding10 != null) {
            duplicatePhotosBinding10.resultsDescription.setVisibility(8);
        }
        DuplicatePhotosBinding duplicatePhotosBinding11 = this$0.binding;
        if (duplicatePhotosBinding11 != null) {
            // The same id that chose the branch is the animation that is loaded and played.
            duplicatePhotosBinding11.animationView.setAnimation(i2);
        }
        DuplicatePhotosBinding duplicatePhotosBinding12 = this$0.binding;
        if (duplicatePhotosBinding12 != null) {
            duplicatePhotosBinding12.animationView.playAnimation();
        }
        // The Ref holders let ScanProgressCallback share the percent text, progress bar, status
        // view and, later, the work list; each view is null when binding was null here.
        Ref.ObjectRef requestState = new Ref.ObjectRef<>();
        Ref.ObjectRef requestState2 = new Ref.ObjectRef<>();
        Ref.ObjectRef requestState3 = new Ref.ObjectRef<>();
        DuplicatePhotosBinding duplicatePhotosBinding13 = this$0.binding;
        Object fallback = null;
        requestState.element = duplicatePhotosBinding13 != null ? duplicatePhotosBinding13.progressPercent : null;
        requestState2.element = duplicatePhotosBinding13 != null ? duplicatePhotosBinding13.progressBar : null;
        requestState3.element = duplicatePhotosBinding13 != null ? duplicatePhotosBinding13.progressStatus : null;
        ProgressBar progressBar2 = (ProgressBar) requestState2.element;
        if (progressBar2 != null) {
            progressBar2.setProgress(0);
        }
        ProgressBar progressBar3 = (ProgressBar) requestState2.element;
        if (progressBar3 != null) {
            // The bar runs from 0 to 25000, the same value passed to ProgressAnimator below.
            progressBar3.setMax(25000);
        }
        Ref.ObjectRef requestState4 = new Ref.ObjectRef<>();
        // Without storage access, the item list stays empty.
        List list = CollectionsKt.emptyList();
        requestState4.element = list;
        DuplicatePhotosViewModel duplicatePhotosViewModel = this$0.viewModel;
        // viewModel is a late-initialized property, so reading it before it is set throws
        // UninitializedPropertyAccessException.
        if (duplicatePhotosViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Without storage access the work list stays empty, so the step size below stays 25000.
        if (duplicatePhotosViewModel.hasStorageAccess()) {
            if (i2 == photosActionSearch) {
                Object result;
                try {
                    // Search lists only the top-level entries of external storage, filtered by
                    // ScanFileFilter and cut to the first 500.
                    File[] files = new File(Environment.getExternalStorageDirectory().getPath()).listFiles();
                    // listFiles returns null when the path is not a readable directory; that null
                    // leaves list as the empty list.
                    if (files != null) {
                        result = SequencesKt.toList(SequencesKt.take(SequencesKt.filter(ArraysKt.asSequence(files), new ScanFileFilter(0)), 500));
                    } else {
                        result = null;
                    }
                } catch (Throwable e) {
                    // Any error is kept as a Result failure and then treated like a null listing, so a failed
                    // scan falls back to the default list instead of aborting.
                    result = ResultKt.createFailure(e);
                }
                List list2 = (List) (!(result instanceof Result.Failure) ? result : fallback);
                if (list2 != null) {
                    list = list2;
                }
            } else {
                // Each group adds its original, when non-null, followed by all its duplicates, so
                // originals can be selected too.
                ArrayList arrayList = new ArrayList();
                DuplicatePhotosViewModel duplicatePhotosViewModel2 = this$0.viewModel;
                if (duplicatePhotosViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                List list3 = (List) duplicatePhotosViewModel2.groups.getValue();
                // A null groups value leaves the image list empty, so nothing is selected or
                // counted.
                if (list3 != null) {
                    Iterator it = list3.iterator();
                    while (it.hasNext()) {
                        DuplicateGroup group = (DuplicateGroup) it.next();
                        ImageModel image = group.original;
                        if (image != null) {
                            arrayList.add(image);
                        }
                        arrayList.addAll(group.duplicates);
                    }
                }
                ArrayList selectedImages = new ArrayList();
                int imageCount = arrayList.size();
                int index = 0;
                while (index < imageCount) {
                    Object next = arrayList.get(index);
                    index++;
                    if (((ImageModel) next).isSelected()) {
                        selectedImages.add(next);
                    }
                }
                ArrayList selected = new ArrayList(selectedImages);
                // Images with a null path are selected but get no entry here, so this list can be
                // shorter than selected.
                ArrayList listPathsToDelete = new ArrayList();
                int selectedCount = selected.size();
                int index2 = 0;
                while (index2 < selectedCount) {
                    Object next = selected.get(index2);
                    index2++;
                    String str = ((ImageModel) next).path;
                    if (str != null) {
                        listPathsToDelete.add(str);
                    }
                }
                // Any exception while updating the stats is caught and dropped, so the daily count
                // and the work list are still built.
                try {
                    DuplicatePhotosAdapter stats = this$0.cleanupStats;
                    if (stats != null) {
                        // savedBytes grows by the total size of every selected image, deletedCount
                        // by the number of paths: sizes 2000 and 3000 with savedBytes 10000 give
                        // 15000, and deletedCount rises by 2 if both paths are non-null.
                        ArrayList selectedSizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(selected, 10));
                        int sizeCount = selected.size();
                        int index3 = 0;
                        while (index3 < sizeCount) {
                            Object next = selected.get(index3);
                            index3++;
                            selectedSizes.add(Long.valueOf(((ImageModel) next).getSize()));
                        }
                        // With nothing selected the stats are untouched, and the reduce below
                        // never meets an empty iterator.
                        if (!selectedSizes.isEmpty()) {
                            long bytesToSave = stats.savedBytes;
                            Iterator it5 = selectedSizes.iterator();
                            if (!it5.hasNext()) {
                                throw new UnsupportedOperationException("Empty collection can't be reduced.");
                            }
                            long j = ((Number) it5.next()).longValue();
                            while (it5.hasNext()) {
                                j += ((Number) it5.next()).longValue();
                            }
                            stats.savedBytes = bytesToSave + j;
                            stats.deletedCount += (long) listPathsToDelete.size();
                        }
                    }
                } catch (Exception unused) {
                }
                ObservableValue<Boolean> observableValue = App.premiumState;
                // For non-premium users the daily count grows by the number of paths and is capped
                // at 10 before being saved: 7 already counted plus 5 paths gives 12, stored as 10.
                if (!App.Companion.isPremium()) {
                    int size = this$0.dailyDuplicatesCount + listPathsToDelete.size();
                    this$0.dailyDuplicatesCount = size;
                    if (size > 10) {
                        this$0.dailyDuplicatesCount = 10;
                    }
                    SharedPreferences sharedPreferences = this$0.requireContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
                    PreferenceUtils.putInt(sharedPreferences, "DAILY_DUPLICATES_LIMIT_KEY", this$0.dailyDuplicatesCount);
                }
                // The delete work list is the path list cut to its first 500 entries, the same cap
                // as search.
                list = SequencesKt.toList(SequencesKt.take(CollectionsKt.asSequence(listPathsToDelete), 500));
            }
            requestState4.element = list;
        }
        // The step is ceil(25000 / n), at least 1, and stays 25000 for an empty list: 300 items
        // give ceil(83.33) = 84, and 84 * 300 = 25200 reaches the bar's max.
        int totalImagesToScan = ((List) requestState4.element).size();
        int maxStepIncrement = 25000;
        if (totalImagesToScan > 0) {
            int iCeil = (int) Math.ceil(25000.0d / totalImagesToScan);
            if (iCeil >= 1) {
                maxStepIncrement = iCeil;
            } else {
                maxStepIncrement = 1;
            }
        }
        Ref.IntRef timeDiff = new Ref.IntRef();
        // Starts at -1 and is passed to ScanProgressCallback.
        timeDiff.element = -1;
        DuplicatePhotosFragment owner = this$0;
        ProgressAnimator progressAnimatorG = new ProgressAnimator(owner, 25000L, new ScanProgressCallback(requestState, requestState2, requestState4, i2, maxStepIncrement, timeDiff, owner, requestState3), new ScanFinishCallback(owner, i2), 0L);
        // Stored on the fragment before start, so the fragment holds the running instance.
        this$0.progressAnimator = progressAnimatorG;
        progressAnimatorG.start();
        return Unit.INSTANCE;
    }
}
