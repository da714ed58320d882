/*
 * Toggles one item's selection when its row is tapped, using the row's current adapter position.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class ItemSelectionAction implements Function0 {
    public final SystemAdapter.ViewHolder holder;
    public final SystemAdapter adapter;
    public final CleanCategory item;

    public ItemSelectionAction(SystemAdapter.ViewHolder viewHolder, SystemAdapter systemAdapter, CleanCategory item) {
        this.holder = viewHolder;
        this.adapter = systemAdapter;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        int position = this.holder.getBindingAdapterPosition();
        // -1 is RecyclerView's NO_POSITION. A holder that is no longer bound does nothing and
        // fires no callbacks.
        if (position != -1) {
            SystemAdapter systemAdapter = this.adapter;
            CleanCategory item = this.item;
            // The row is rebound and given a "payload_selection" partial change only when
            // updateSelection reports true. The two callbacks below fire either way.
            if (systemAdapter.updateSelection(item, position)) {
                SystemAdapter.bindSelection(this.holder, item);
                systemAdapter.notifyItemChanged(position, "payload_selection");
            }
            systemAdapter.onSelectionChanged.invoke();
            systemAdapter.onItemsChanged.invoke();
        }
        return Unit.INSTANCE;
    }
}
