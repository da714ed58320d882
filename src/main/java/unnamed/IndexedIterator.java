/*
 * Iterator over a ByteSeq that records the size at construction, so hasNext compares the index,
 * which starts at 0, with that fixed size and ignores later size changes.
 */
package unnamed;

public final class IndexedIterator extends ByteSeq.BaseIterator {
    public final ByteSeq collection;
    public int index;
    public final int size;

    public IndexedIterator(ByteSeq collection) {
        this.collection = collection;
        this.index = 0;
        this.size = collection.size();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }
}
