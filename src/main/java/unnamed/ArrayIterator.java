/*
 * Walks ElementList.elements from index 0 up to owner.size minus one, calling ensureValid on the
 * owner before each hasNext and next check.
 */
package unnamed;

import java.util.Iterator;

// Простой итератор по элементам ElementList.
public final class ArrayIterator implements Iterator {
    public int index;

    public final ElementList owner;

    public ArrayIterator(ElementList owner) {
        this.owner = owner;
        // Starts at -1 so the first next call advances to and returns element 0.
        this.index = -1;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int defaultValue = ElementList.DEFAULT_INT;
        this.owner.ensureValid();
        // Bounded by owner.size, not the array length, so slots past size are never returned.
        return this.index + 1 < this.owner.size;
    }

    @Override // java.util.Iterator
    public final Object next() {
        int defaultValue = ElementList.DEFAULT_INT;
        this.owner.ensureValid();
        if (hasNext()) {
            int nextIndex = this.index + 1;
            this.index = nextIndex;
            return (Element) this.owner.elements[nextIndex];
        }
        IteratorErrors.noSuchElement();
        return null;
    }
}
