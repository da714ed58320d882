/*
 * Presents a source Iterable through a FilteringIterator built with the given ItemPredicate. Each
 * iterator() call wraps a fresh source iterator, so repeat passes work whenever the source allows
 * them.
 */
package unnamed;

import java.util.Iterator;

public final class MappedIterable extends BaseIterable<Object> {
    public final Iterable source;
    public final ItemPredicate mapper;

    public MappedIterable(Iterable iterable, ItemPredicate function) {
        source = iterable;
        mapper = function;
    }

    @Override
    public final Iterator<Object> iterator() {
        Iterator it = source.iterator();
        it.getClass();
        return new FilteringIterator(it, mapper);
    }
}
