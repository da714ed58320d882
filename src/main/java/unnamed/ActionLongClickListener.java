/*
 * Long-press handler for a big-file row. It selects the item through the adapter and then always
 * fires onSelectAllToggled.
 */
package unnamed;

import android.view.View;

public final class ActionLongClickListener implements View.OnLongClickListener {

    public final FileItem item;
    public final BigFileAdapter owner;
    public final int position;
    public final BigFileAdapter.ViewHolder holder;

    public ActionLongClickListener(
            BigFileAdapter owner,
            BigFileAdapter.ViewHolder holder,
            FileItem item,
            int position
    ) {

        this.owner = owner;
        this.holder = holder;
        this.item = item;
        // The position is fixed when the listener is made; it is not read again from the holder at
        // long-press time.
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {

        BigFileAdapter adapter = owner;

        adapter.selectItem(
                holder,
                item,
                position
        );

        adapter.getOnSelectAllToggled().invoke();

        // Always consumes the long press, so no click follows it.
        return true;
    }
}
