package unnamed;

import kotlin.Unit;
import java.util.ArrayList;

public final class SelectionToggleAction4 implements Callback {

    public final SelectableItemAdapter.ViewHolder holder;
    public final SelectableItemAdapter adapter;
    public final SelectableItem selectionState;

    public SelectionToggleAction4(SelectableItemAdapter.ViewHolder holder, SelectableItemAdapter adapter, SelectableItem selectionState) {
        this.holder = holder;
        this.adapter = adapter;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke() {
        boolean changedSelection = false;
        final SelectableItemAdapter.ViewHolder holder = this.holder;
        int adapterPosition = holder.getBindingAdapterPosition();
        Unit unit = Unit.INSTANCE;
        if (adapterPosition == -1) {
            return unit;
        }
        SelectableItemAdapter adapter = this.adapter;
        ArrayList selectedItems = adapter.selectedPositions;
        SelectableItem state = this.selectionState;
        if (selectedItems.contains(adapterPosition)) {
            selectedItems.remove(Integer.valueOf(adapterPosition));
            state.selected = false;
            if (selectedItems.isEmpty()) {
                adapter.onSelectionModeChanged.invoke(Boolean.FALSE);
                adapter.selectionMode = false;
            }
            changedSelection = true;
        } else if (adapter.selectionMode) {
            changedSelection = adapter.trySelect(state, adapterPosition);
        }
        adapter.onSelectionChanged.invoke();
        if (changedSelection) {
            SelectableItemAdapter.bindSelection(holder, state);
            adapter.notifyItemChanged(adapterPosition, "payload_selection");
        }
        return unit;
    }
}
