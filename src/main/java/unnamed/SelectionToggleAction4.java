/*
 * Toggles one row's selection in a SystemAdapter and keeps the adapter's selection mode, its
 * listeners and the row's view in step.
 */
package unnamed;

import kotlin.Unit;
import java.util.ArrayList;

public final class SelectionToggleAction4 implements Callback {

    public final SystemAdapter.ViewHolder holder;
    public final SystemAdapter adapter;
    public final CleanCategory selectionState;

    public SelectionToggleAction4(SystemAdapter.ViewHolder holder, SystemAdapter adapter, CleanCategory selectionState) {
        this.holder = holder;
        this.adapter = adapter;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke() {
        boolean changedSelection = false;
        final SystemAdapter.ViewHolder holder = this.holder;
        int adapterPosition = holder.getBindingAdapterPosition();
        Unit unit = Unit.INSTANCE;
        // -1 is RecyclerView.NO_POSITION: the holder has no bound position, so nothing is touched.
        if (adapterPosition == -1) {
            return unit;
        }
        SystemAdapter adapter = this.adapter;
        ArrayList selectedItems = adapter.selectedPositions;
        CleanCategory state = this.selectionState;
        if (selectedItems.contains(adapterPosition)) {
            // Boxing matters here: remove(int) would remove by index, while Integer.valueOf
            // removes the position value itself.
            selectedItems.remove(Integer.valueOf(adapterPosition));
            state.setSelected(false);
            // Deselecting the last item reports false and leaves selection mode.
            if (selectedItems.isEmpty()) {
                adapter.selectionListener.invoke(Boolean.FALSE);
                adapter.selectionMode = false;
            }
            changedSelection = true;
        } else if (adapter.selectionMode) {
            changedSelection = adapter.toggleItem(state, adapterPosition);
        }
        // Runs for every click on a bound row, whether or not the selection changed.
        adapter.onSelectionChanged.invoke();
        if (changedSelection) {
            SystemAdapter.bindSelection(holder, state);
            // Passes a payload so the row can be rebound for the selection change alone.
            adapter.notifyItemChanged(adapterPosition, "payload_selection");
        }
        return unit;
    }
}
