/*
 * Maps a TimedItemWindow to its items field, casting the input first.
 */
package unnamed;

public final class ValueExtractor implements Mapper {
    @Override
    public final Object apply(Object item) {
        return ((TimedItemWindow) item).items;
    }
}
