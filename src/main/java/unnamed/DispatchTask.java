/*
 * Function that runs one of four actions on a captured target, picked by kind. Kind 0 adds the
 * big-files adapter's selected items to a trusted list kept as JSON in shared preferences and
 * drops them from the adapter. It then resets the selection callbacks and pushes the remaining
 * list to the view model. Kinds 1 to 3 forward the target to library calls and return their
 * result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.superapp.pro.presentation.fragments.bigFiles.adapter.BigFileListAdapterTrustedTypeToken;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DispatchTask implements Function0 {
    public final int kind;
    public final Object target;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                BigFilesFragment bigFilesFragment = (BigFilesFragment) target;
                BigFileAdapter bigFileAdapter = bigFilesFragment.getAdapter();
                if (bigFileAdapter != null) {
                    Context safeContext = bigFilesFragment.getSafeContext();
                    Gson adHelper = bigFilesFragment.sharedHelper;
                    // The getClass calls here and below only force a NullPointerException when the
                    // value is null.
                    adHelper.getClass();
                    ArrayList selectedPositions = bigFileAdapter.getSelectedPositions();
                    if (!selectedPositions.isEmpty()) {
                        // Adds the selected files to the stored trusted list and removes them from the adapter
                        ArrayList trustedItems = new ArrayList();
                        // Any failure while reading or parsing the stored list is ignored and
                        // leaves trustedItems empty, so the write below then stores only the newly
                        // selected files.
                        try {
                            Type type = new BigFileListAdapterTrustedTypeToken().getType();
                            type.getClass();
                            SharedPreferences sharedPreferences = safeContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                            sharedPreferences.getClass();
                            String string = sharedPreferences.getString("TRUSTED_LIST", "");
                            Object stored = adHelper.fromJson(string == null ? "" : string, TypeToken.get(type));
                            stored.getClass();
                            trustedItems.addAll((Collection) stored);
                        } catch (Exception ignored) {
                        }
                        List<FileItem> displayItems = bigFileAdapter.getDisplayItems();
                        ArrayList selectedItems = new ArrayList();
                        // Selection is read from each item's selected flag, not from
                        // selectedPositions, and a null flag counts as unselected.
                        for (Object item : (Iterable) displayItems) {
                            if (Boolean.TRUE.equals(((FileItem) item).selected)) {
                                selectedItems.add(item);
                            }
                        }
                        int size = selectedItems.size();
                        int index = 0;
                        while (index < size) {
                            FileItem item = (FileItem) selectedItems.get(index);
                            index++;
                            String name = item.getName();
                            // The directory is the path with every occurrence of the file name
                            // removed. For example, /data/a.bin with name a.bin gives /data/, and
                            // a folder that shares the file's name is stripped too.
                            String directory = kotlin.text.StringsKt.replace(item.getPath(), name, "", false);
                            trustedItems.add(new TrustedImage(name, directory, "TRUSTED_BIG_FILE"));
                        }
                        String json = adHelper.toJson(trustedItems);
                        SharedPreferences sharedPreferences2 = safeContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                        sharedPreferences2.getClass();
                        // The merged list, old entries first, replaces the whole stored value
                        // under TRUSTED_LIST.
                        PrefsUtils.putString(sharedPreferences2, "TRUSTED_LIST", json);
                        // The display items are copied before filtering, and the filtered copy
                        // becomes the adapter's pages, while the source list is filtered in place.
                        ArrayList remainingItems = CollectionUtils.toMutableList((Collection) bigFileAdapter.getDisplayItems());
                        kotlin.collections.CollectionsKt.removeAll(remainingItems, new SelectionFilter(0));
                        kotlin.collections.CollectionsKt.removeAll(bigFileAdapter.getSourceItems(), new MappingFunction(0));
                        bigFileAdapter.setPages(remainingItems);
                        bigFileAdapter.setHasSelection(false);
                        selectedPositions.clear();
                    }
                    // The selection callbacks and the refresh run even when nothing was selected.
                    bigFileAdapter.getOnSelectionChanged().invoke(Boolean.FALSE);
                    bigFileAdapter.getOnSelectAllToggled().invoke();
                    bigFileAdapter.notifyDataSetChanged();
                }
                // The adapter is fetched again, and its current display items are copied into the
                // view model before the counters are updated.
                BigFileAdapter bigFileAdapter2 = bigFilesFragment.getAdapter();
                if (bigFileAdapter2 != null) {
                    BigFilesViewModel bigFilesViewModel = bigFilesFragment.viewModel;
                    // An uninitialized viewModel makes this throw instead of skipping the update.
                    if (bigFilesViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    List<FileItem> list2 = bigFileAdapter2.getDisplayItems();
                    list2.getClass();
                    bigFilesViewModel.setFileList(new ArrayList((Collection) list2));
                    bigFilesViewModel.updateCounters();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 1:
                return ServiceProvider.y2((ServicesRegistry) target);
            case 2:
                return yads.ix2.c((yads.ix2) target);
            default:
                return yads.m83.n((yads.m83) target);
        }
    }
}
