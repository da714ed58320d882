/*
 * Long-press handler for one row of a selectable list. It toggles that row's selection in the
 * adapter, always tells listeners, and refreshes the row only when the selection changed.
 */
package unnamed;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final CleanCategory item;
    public final SystemAdapter.ViewHolder holder;
    public final SystemAdapter adapter;

    public ItemLongClickListener(SystemAdapter.ViewHolder holder, SystemAdapter adapter, CleanCategory item) {
        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {

        int position = holder.getBindingAdapterPosition();

        // RecyclerView.NO_POSITION
        if (position == -1) {
            return false;
        }

        // The toggle is keyed by the current bound position, not a position captured when the row
        // was bound.
        boolean changed = adapter.toggleSelection(item, position);

        adapter.onSelectionChanged.invoke();

        // The row is redrawn directly and also notified with a "payload_selection" payload, so a
        // partial rebind can be used instead of a full one.
        if (changed) {
            SystemAdapter.bindSelection(holder, item);

            adapter.notifyItemChanged(
                    position,
                    "payload_selection"
            );
        }

        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
