/*
 * Handles a long press on a category row. It toggles that category's selection in the adapter and
 * fires the adapter's change callback. When the item was added, it rebinds the row and posts a
 * selection payload.
 */
package unnamed;

import android.view.View;

public final class SelectionLongClickListener implements View.OnLongClickListener {
    public final SystemAdapter.ViewHolder holder;
    public final SystemAdapter adapter;
    public final CleanCategory item;

    public SelectionLongClickListener(SystemAdapter.ViewHolder holder, SystemAdapter adapter, CleanCategory item) {
        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        SystemAdapter.ViewHolder holder = this.holder;
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        // -1 matches RecyclerView.NO_POSITION, so an unpositioned holder changes nothing and
        // returning false leaves the long press unconsumed.
        if (bindingAdapterPosition == -1) {
            return false;
        }

        SystemAdapter adapter = this.adapter;
        boolean added = adapter.toggleSelection(this.item, bindingAdapterPosition);
        adapter.onSelectionChanged.invoke();

        // On removal only the change callback runs; the row is neither rebound nor notified here.
        if (added) {
            SystemAdapter.bindSelection(holder, this.item);
            adapter.notifyItemChanged(bindingAdapterPosition, "payload_selection");
        }
        return true;
    }
}
