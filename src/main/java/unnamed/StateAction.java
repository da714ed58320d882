/*
 * Captures an adapter, a view holder, a TrustedImage and a position. A later invoke calls
 * selectItem with them, then fires the adapter's onSelectAll and onLongPress callbacks in that
 * order and returns gy8.a.
 */
package unnamed;

public final class StateAction implements bl3 {
    public final TrustedItemAdapter owner;
    public final TrustedItemAdapter.ItemViewHolder state;
    public final TrustedImage key;
    public final int index;

    public StateAction(TrustedItemAdapter trustedItemAdapter, TrustedItemAdapter.ItemViewHolder itemViewHolder, TrustedImage image, int index) {
        this.owner = trustedItemAdapter;
        this.state = itemViewHolder;
        this.key = image;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.owner.selectItem(this.state, this.key, this.index);

        this.owner.onSelectAll.invoke();

        this.owner.onLongPress.invoke();
            return gy8.a;
    }
}
