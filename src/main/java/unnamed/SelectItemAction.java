/*
 * Click handler for one row of a selectable list. It looks up the row's current adapter position
 * and toggles the item's selection while selection mode is active, or reports a plain item click
 * otherwise. It then signals that the selection may have changed.
 */
package unnamed;

public final class SelectItemAction
    implements NoArgFunction
{

    public final SelectableItemAdapter.ItemViewHolder holder;
    public final SelectableItemAdapter adapter;

    public SelectItemAction(SelectableItemAdapter.ItemViewHolder holder, SelectableItemAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke()
    {
        SelectableItemAdapter adapter = this.adapter;
        ItemSelection selection = adapter.selection;
        int i = holder.getBindingAdapterPosition();
        SelectableItem item;
        // -1 is RecyclerView.NO_POSITION, a row being removed or no longer bound, so the click is
        // ignored and no callback fires.
        if (i == -1)
        {
            item = null;
        } else
        {
            item = (SelectableItem)adapter.getItem(i);
        }
        if (item != null)
        {
            if (selection.isActive())
            {
                selection.toggle(item);
                // Only the toggled row is redrawn.
                adapter.notifyItemChanged(i);
            } else
            {
                adapter.onItemClick.invoke(item);
            }
            adapter.onSelectionChanged.invoke();
        }
        return VoidResult.INSTANCE;
    }
}
