package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.ProgressBar;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.app.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Prepares the search or delete action and starts its progress animation.
 */
public final class ActionLoadTask implements bl3 {
    public final /* synthetic */ DuplicatePhotosFragment fragment;
    public final /* synthetic */ int action;

    public ActionLoadTask(DuplicatePhotosFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    /**
     * Disables the controls and marks processing first, so no second action can start from the UI
     * while this one runs.
     */
    @Override
    public final Object invoke() {
        int i = DuplicatePhotosFragment.INIT_MARKER;
        DuplicatePhotosFragment this$0 = this.fragment;
        this$0.setControlsEnabled(false);
        this$0.isProcessing = true;
        DuplicatePhotosBinding duplicatePhotosBinding = this$0.binding;
        // The binding can be null once the view is gone, so every view access below is guarded the
        // same way.
        if (duplicatePhotosBinding != null) {
            duplicatePhotosBinding.progressLayout.setVisibility(0);
        }
        DuplicatePhotosBinding duplicatePhotosBinding2 = this$0.binding;
        if (duplicatePhotosBinding2 != null) {
            duplicatePhotosBinding2.resultsLayout.setVisibility(8);
        }
        int photosActionSearch = R.raw.photos_action_search;
        int i2 = this.action;
        // Push analytics are logged only for a search that started from a push payload.
        if (i2 == photosActionSearch && this$0.pushPayload != null) {
            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
            PushPayload pushPayload = this$0.pushPayload;
            o66[] pairArray = new o66[3];
            pairArray[0] = new o66<>("push_name", pushPayload.name);
            pairArray[1] = new o66<>("push_type", pushPayload.type);
            pairArray[2] = new o66<>("push_action", pushPayload.action.id);
            tracker.logEvent("push_start", n65.h(pairArray));
        }
        // Runs only while the fragment has an activity and is added; the trash notice and hint
        // appear only in move-to-trash mode.
        if (i2 == R.raw.photos_action_delete && this$0.getActivity() != null && this$0.isAdded()) {
            int i3 = DuplicatePhotosFragment.INIT_MARKER;
            Context context = this$0.I();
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
            gy8 unit = gy8.a;
        }
        MediationWaterfall.holder.getInstance().loadAd(AdType.INTER, this$0.w());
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
            // The action id is also played as the raw animation, so every action value must be a
            // valid raw resource.
            duplicatePhotosBinding11.animationView.setAnimation(i2);
        }
        DuplicatePhotosBinding duplicatePhotosBinding12 = this$0.binding;
        if (duplicatePhotosBinding12 != null) {
            duplicatePhotosBinding12.animationView.v();
        }
        // These holders let the progress callback reach the percent text, bar, status and item
        // list; each view stays null when the binding is null.
        cx6 requestState = new cx6<>();
        cx6 requestState2 = new cx6<>();
        cx6 requestState3 = new cx6<>();
        DuplicatePhotosBinding duplicatePhotosBinding13 = this$0.binding;
        Object fallback = null;
        requestState.c = duplicatePhotosBinding13 != null ? duplicatePhotosBinding13.progressPercent : null;
        requestState2.c = duplicatePhotosBinding13 != null ? duplicatePhotosBinding13.progressBar : null;
        requestState3.c = duplicatePhotosBinding13 != null ? duplicatePhotosBinding13.progressStatus : null;
        ProgressBar progressBar2 = (ProgressBar) requestState2.c;
        if (progressBar2 != null) {
            progressBar2.setProgress(0);
        }
        ProgressBar progressBar3 = (ProgressBar) requestState2.c;
        if (progressBar3 != null) {
            // The bar uses the same fixed scale of 25000 that is passed to ProgressAnimator below.
            progressBar3.setMax(25000);
        }
        cx6 requestState4 = new cx6<>();
        // Without storage access, the item list stays ht2.c.
        List list = ht2.c;
        requestState4.c = list;
        DuplicatePhotosViewModel duplicatePhotosViewModel = this$0.viewModel;
        if (duplicatePhotosViewModel == null) {
            ld4.i("viewModel");
            throw null;
        }
        if (duplicatePhotosViewModel.hasStorageAccess()) {
            if (i2 == photosActionSearch) {
                Object result;
                try {
                    // Search lists only the top-level entries of external storage, filtered by
                    // ScanFileFilter and passed through qk7 with 500.
                    File[] files = new File(Environment.getExternalStorageDirectory().getPath()).listFiles();
                    if (files != null) {
                        result = qk7.k(qk7.j(qk7.h(bv.t(files), new ScanFileFilter(0)), 500));
                    } else {
                        result = null;
                    }
                } catch (Throwable e) {
                    // Any error is kept as g37.a and then treated like a null listing, so a failed
                    // scan falls back to the default list instead of aborting.
                    result = new g37.a(e);
                }
                List list2 = (List) (!(result instanceof g37.a) ? result : fallback);
                if (list2 != null) {
                    list = list2;
                }
            } else {
                // Delete collects each group's original, if present, and all its duplicates, keeps
                // the selected ones, and gathers their non-null paths.
                ArrayList arrayList = new ArrayList();
                DuplicatePhotosViewModel duplicatePhotosViewModel2 = this$0.viewModel;
                if (duplicatePhotosViewModel2 == null) {
                    ld4.i("viewModel");
                    throw null;
                }
                List list3 = (List) duplicatePhotosViewModel2.groups.d();
                if (list3 != null) {
                    Iterator it = list3.iterator();
                    while (it.hasNext()) {
                        DuplicateGroup group = (DuplicateGroup) it.next();
                        ImageInfo image = group.original;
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
                    if (((ImageInfo) next).isSelected) {
                        selectedImages.add(next);
                    }
                }
                ArrayList selected = new ArrayList(selectedImages);
                ArrayList listPathsToDelete = new ArrayList();
                int selectedCount = selected.size();
                int index2 = 0;
                while (index2 < selectedCount) {
                    Object next = selected.get(index2);
                    index2++;
                    String str = ((ImageInfo) next).path;
                    if (str != null) {
                        listPathsToDelete.add(str);
                    }
                }
                try {
                    CleanupStats stats = this$0.cleanupStats;
                    if (stats != null) {
                        // Saved bytes add the size of every selected image, even one without a
                        // path, while deletedCount adds only the number of paths. Example: sizes
                        // 100 and 250 add 350 bytes.
                        ArrayList selectedSizes = new ArrayList(j31.m(selected, 10));
                        int sizeCount = selected.size();
                        int index3 = 0;
                        while (index3 < sizeCount) {
                            Object next = selected.get(index3);
                            index3++;
                            selectedSizes.add(Long.valueOf(((ImageInfo) next).size));
                        }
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
                ObservableValue<Boolean> observableValue = App.accessGranted;
                // Without granted access, the daily counter grows by the number of paths, is
                // capped at 10, and is then saved. Example: 8 plus 5 stores 10.
                if (!App.Companion.isAccessGranted()) {
                    int size = this$0.dailyDuplicatesCount + listPathsToDelete.size();
                    this$0.dailyDuplicatesCount = size;
                    if (size > 10) {
                        this$0.dailyDuplicatesCount = 10;
                    }
                    SharedPreferences sharedPreferences = this$0.I().getSharedPreferences("INTERNAL_PREFERENCES", 0);
                    PreferenceUtils.putInt(sharedPreferences, "DAILY_DUPLICATES_LIMIT_KEY", this$0.dailyDuplicatesCount);
                }
                list = qk7.k(qk7.j(new o31(listPathsToDelete), 500));
            }
            requestState4.c = list;
        }
        // The step per item is ceil(25000 / count) and at least 1; with no items it stays 25000.
        // Example: 300 items give ceil(83.33) = 84.
        int totalImagesToScan = ((List) requestState4.c).size();
        int maxStepIncrement = 25000;
        if (totalImagesToScan > 0) {
            int iCeil = (int) Math.ceil(25000.0d / totalImagesToScan);
            if (iCeil >= 1) {
                maxStepIncrement = iCeil;
            } else {
                maxStepIncrement = 1;
            }
        }
        ax6 timeDiff = new ax6();
        timeDiff.c = -1;
        DuplicatePhotosFragment owner = this$0;
        ProgressAnimator progressAnimatorG = new ProgressAnimator(owner, 25000L, new ScanProgressCallback(requestState, requestState2, requestState4, i2, maxStepIncrement, timeDiff, owner, requestState3), new ScanFinishCallback(owner, i2), 0L);
        this$0.progressAnimator = progressAnimatorG;
        progressAnimatorG.start();
        return gy8.a;
    }
}
