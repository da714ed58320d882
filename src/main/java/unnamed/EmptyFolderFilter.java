/*
 * After a folder scan or delete reports its result, removes every listed folder whose path is
 * among the result's deleted paths, publishes the remaining list, and adds the deleted entries'
 * sizes to the session-wide cleaned-bytes total. The view model provides the list to read, the
 * target to publish to, and the operation whose generation decides whether its delete request
 * counter advances. Selection counts are refreshed last, after the shared state has been updated.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import com.zenbevex.superapp.pro.presentation.fragments.emptyFolders.EmptyFoldersViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class EmptyFolderFilter implements Function1<FolderScanResult, Unit> {
    public final EmptyFoldersViewModel fragment;
    public final long folderId;

    public EmptyFolderFilter(EmptyFoldersViewModel viewModel, long j) {
        this.fragment = viewModel;
        this.folderId = j;
    }

    @Override
    public final Unit invoke(FolderScanResult result) {
        List<FolderItem> foldersToDelete = result.deletedEntries;
        Set excludedIds = result.deletedPaths();
        EmptyFoldersViewModel coordinator = this.fragment;
        MutableLiveData liveData = coordinator.getFoldersLive();
        RetainedScanOperation state = coordinator.getOperation();
        List list = (List) liveData.getValue();
        // An unset LiveData value is treated as an empty list, so an empty list gets published.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        Iterable iterable = (Iterable) list;
        List filteredItems = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                boolean isExcluded = excludedIds.contains(((FolderItem) element).path);
                if (!isExcluded) {
                    filteredItems.add(element);
                }
            } else {
                break;
            }
        }
        List readItems = filteredItems;
        List liveDataSnapshot = new ArrayList(readItems);
        coordinator.getFolders().setValue(liveDataSnapshot);
        // The delete request counter advances by the number of deleted entries only when the
        // operation's generation equals the id given at construction; for example, a counter of 5
        // with 3 deleted entries becomes 8.
        boolean isDeleting = state.getGeneration() == this.folderId;
        if (isDeleting) {
            long requestId = coordinator.getDeleteRequestId();
            long count = foldersToDelete.size();
            coordinator.setDeleteRequestId(requestId + count);
            Iterator it = foldersToDelete.iterator();
            while (it.hasNext()) {
                FolderItem pkg = (FolderItem) it.next();
                long size = pkg.size;
            }
        }

        // This total grows even when the generations differ; for example, entries of 100, 200 and
        // 300 bytes raise a total of 1000 to 1600.
        long currentDeleted = AppSession.totalCleanedBytes;
        long additionalDeleted = 0L;
        Iterator it2 = foldersToDelete.iterator();
        while (it2.hasNext()) {
            FolderItem item = (FolderItem) it2.next();
            additionalDeleted += item.size;
        }
        long total = currentDeleted + additionalDeleted;
        AppSession.totalCleanedBytes = total;
        coordinator.updateSelectionCounts();
        return Unit.INSTANCE;
    }
}
