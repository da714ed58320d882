package unnamed;

/**
 * Capacity is fixed at 256; size is both the item count and the next free slot.
 */
public final class FixedBuffer<T> {
    public int size;
    public final Object[] items = new Object[256];

    // silently drops the item once the buffer is full
    public final void add(final PooledItem item) {
        final int size = this.size;
        final Object[] items = this.items;
        if (size < items.length) {
            items[size] = item;
            this.size = size + 1;
        }
    }
}
