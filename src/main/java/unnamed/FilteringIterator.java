/*
 * Wraps an iterator and yields only the elements the predicate accepts, producing each one lazily
 * through BaseIterator's computeNext.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringIterator extends BaseIterator<Object> {
    public final Iterator iterator;
    public final ItemPredicate predicate;

    public FilteringIterator(Iterator iterator, ItemPredicate predicate) {
        this.iterator = iterator;
        this.predicate = predicate;
    }

    @Override
    public final Object computeNext() {
        while (true) {
            Iterator iterator = this.iterator;
            if (iterator.hasNext()) {
                Object next = iterator.next();
                if (this.predicate.apply(next)) {
                    return next;
                }
            } else {
                // Exhausting the source marks the iterator DONE; the null returned then is not an
                // element.
                this.state = State.DONE;
                return null;
            }
        }
    }
}
