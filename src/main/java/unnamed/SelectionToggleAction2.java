/*
 * Toggles the selection of one big-file row. If its position is already selected, the position is
 * removed, the row background reset and the item marked unselected; once no positions remain, the
 * selection-changed callback receives false and selection mode ends. Otherwise the adapter selects
 * the row only while selection mode is on. Every invocation ends by firing the items-changed
 * callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.zenbevex.superapp.pro.R;

import java.util.ArrayList;

public final class SelectionToggleAction2 implements Function0<Unit> {
    public final BigFileAdapter adapter;
    public final int position;
    public final BigFileItemBinding binding;
    public final FileItem item;
    public final BigFileAdapter.ViewHolder holder;

    public SelectionToggleAction2(BigFileAdapter adapter, int position, BigFileItemBinding binding, FileItem item, BigFileAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.binding = binding;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final Unit invoke() {
        BigFileAdapter adapter = this.adapter;
        ArrayList selectedPositions = adapter.getSelectedPositions();
        int position = this.position;
        boolean contains = selectedPositions.contains(position);
        FileItem item = this.item;
        if (contains) {
            // Boxing makes this remove(Object), which removes the value. With a list of [5, 2] and
            // position 2, [5] remains, whereas remove(int) would treat 2 as an index and throw.
            selectedPositions.remove(Integer.valueOf(position));
            this.binding.selectionView.setBackgroundResource(R.drawable.func_btn_bg);
            Boolean selected = item.selected = Boolean.FALSE;
            if (selectedPositions.isEmpty()) {
                adapter.getOnSelectionChanged().invoke(selected);
                adapter.setHasSelection(false);
            }
        } else if (adapter.getHasSelection()) {
            adapter.selectItem(this.holder, item, position);
        }

        adapter.getOnItemsChanged().invoke();
        return Unit.INSTANCE;
    }
}
