/*
 * Click action for a folder row. Using the holder's current adapter position, it deselects the row
 * if it is already selected, or selects it while the adapter is in selection mode, then notifies
 * the adapter's selection listener.
 */
package unnamed;

import kotlin.Unit;
import java.util.ArrayList;

public final class SelectionToggleAction3 implements NoArgFunction {
    public final FoldersAdapter.FolderViewHolder holder;
    public final FoldersAdapter adapter;
    public final FolderItem item;

    public SelectionToggleAction3(FoldersAdapter.FolderViewHolder holder, FoldersAdapter adapter, FolderItem item) {
        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        int i = this.holder.getBindingAdapterPosition();
        // -1 means the holder has no adapter position, e.g. while it is being removed, so nothing
        // changes and no listener fires.
        if (i == -1) {
            return Unit.INSTANCE;
        }
        FoldersAdapter adapter = this.adapter;
        ArrayList arrayList = adapter.selectedPositions;
        // The boxed Integer matters: remove(Object) deletes the value, while remove(int) would
        // delete by index.
        if (arrayList.contains(Integer.valueOf(i))) {
            arrayList.remove(Integer.valueOf(i));
            this.item.selected = false;
            FoldersAdapter.bindSelection(this.holder, this.item);
            // Deselecting the last row leaves selection mode and reports false to the mode
            // listener.
            if (arrayList.isEmpty()) {
                adapter.onSelectionModeChanged.invoke(Boolean.FALSE);
                adapter.selectionMode = false;
            }
        } else if (adapter.selectionMode) {
            adapter.select(this.holder, this.item, i);
        }
        adapter.onSelectionChanged.invoke();
        return Unit.INSTANCE;
    }
}
