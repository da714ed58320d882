/*
 * Handles a tap on a SystemAdapter row. If the row's position is already selected, it is removed;
 * otherwise it is added through toggleItem, but only in selection mode. Changes to the selection
 * set are made while holding the selectedPositions lock. The change callback, holder styling and
 * item refresh run after the lock is released.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class SelectionToggleAction5 implements Function0 {

    public final SystemAdapter.ViewHolder holder;
    public final SystemAdapter adapter;
    public final CleanCategory item;

    public SelectionToggleAction5(SystemAdapter.ViewHolder holder, SystemAdapter adapter, CleanCategory item) {
        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
     public final Object invoke() {
        SystemAdapter.ViewHolder holder = this.holder;
        SystemAdapter adapter = this.adapter;
        CleanCategory item = this.item;

        int position = holder.getBindingAdapterPosition();
        // -1 is RecyclerView's NO_POSITION, returned while the holder has no adapter position.
        // Nothing changes in that case, and onChanged is not called.
        if(position == -1) {
            return Unit.INSTANCE;
        }

        boolean toggled = false;
        synchronized(adapter.selectedPositions) {
            boolean isSelected = adapter.selectedPositions.contains(Integer.valueOf(position));
            if(isSelected) {
                adapter.selectedPositions.remove(Integer.valueOf(position));
                item.setSelected(false);
                toggled = true;
                // Removing the last selected position reports false to the selection listener and
                // turns selection mode off.
                if(adapter.selectedPositions.isEmpty()) {
                    adapter.selectionListener.invoke(Boolean.FALSE);
                    adapter.selectionMode = false;
                }
            } else if(adapter.selectionMode) {
                toggled = adapter.toggleItem(item, position);
            }
            Unit unit = Unit.INSTANCE;
        }

        // onChanged fires on every tap with a valid position, even when nothing was toggled.
        adapter.onChanged.invoke();
        if(toggled) {
            SystemAdapter.bindSelection(holder, item);
            adapter.notifyItemChanged(position, "payload_selection");
        }
        return Unit.INSTANCE;
    }
}
