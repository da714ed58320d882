/*
 * Callback that applies a ScanBatch to the big-files view model. It drops every entry whose path
 * is in the batch's removed set from both the displayed list and the file list, then posts the
 * filtered list. It adds the batch's sizes to the totals and marks the batch's id complete on the
 * scope.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class ResultFilterAction implements Callback1 {
    public final BigFilesViewModel owner;
    public final long cutoffTime;

    public ResultFilterAction(final BigFilesViewModel owner, final long cutoffTime) {
        this.owner = owner;
        this.cutoffTime = cutoffTime;
    }

    @Override
    public final Object invoke(final Object object) {
        long foundCount = 0L;
        ScanBatch scanResult = (ScanBatch) object;
        List<ScannedFile> list = scanResult.files;
        LinkedHashSet removedPaths = scanResult.removedPaths();

        BigFilesViewModel owner = this.owner;
        MutableLiveData files = owner.getFiles();
        RetainedScanOperation scope = owner.getScope();
        List current = (List) files.getValue();
        // A null current value is treated as empty, so an empty list is posted.
        Iterable items = (Iterable) (current == null ? EmptyItems.INSTANCE : current);

        // keep only the entries whose path was not removed
        ArrayList kept = new ArrayList<>();
        for (Object element : items) {
            FileItem file = (FileItem) element;
            if (!removedPaths.contains(file.getPath())) {
                kept.add(element);
            }
        }
        ArrayList updated = new ArrayList<>(kept);
        // The same removed paths are also taken out of the owner's file list in place.
        CollectionUtils.removeMatching(owner.getFileList(), new SetMembershipPredicate(removedPaths));
        owner.filesMutable.postValue(updated);
        // Counters grow only when this batch's id is still the active one. For a batch of two
        // files of 10 and 30 bytes, selectedSize rises by 2 and totalSize by 40.
        if (scope.activeId == this.cutoffTime) {
            owner.selectedSize += (long) list.size();
            long totalSize = owner.totalSize;
            long batchSize = 0L;
            for (ScannedFile file : list) {
                batchSize += file.size;
            }
            owner.totalSize = totalSize + batchSize;
        }
        // The session-wide byte total rises by the batch's size sum whether or not the id matched.
        long previous = AppSession.totalCleanedBytes;
        for (ScannedFile file : list) {
            foundCount += file.size;
        }
        AppSession.totalCleanedBytes = previous + foundCount;
        owner.updateCounters();
        // complete runs after the counters are updated, whether or not the id matched.
        scope.complete(this.cutoffTime);
        return UnitValue.INSTANCE;
    }
}
