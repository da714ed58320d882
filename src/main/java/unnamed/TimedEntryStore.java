/*
 * Declares a store of TimedItem entries that is queried by time and by long keys, with removal by
 * key and a clear operation; it holds no implementation.
 */
package unnamed;

import unnamed.TimedList.TimedItem;
import com.google.common.collect.ImmutableList;

public interface TimedEntryStore {

    ImmutableList<TimedItem> findEntries(long now);

    boolean contains(TimedItemWindow item, long windowEnd);

    long getLastAccess(long key);

    void clear();

    long getFirst(long key);

    void remove(long key);
}
