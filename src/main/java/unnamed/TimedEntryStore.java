package unnamed;

public interface TimedEntryStore {

    /**
     * Callers pass the current time in as a long parameter.
     */
    com.google.common.collect.g<TimedEntry> findEntries(long now);

    boolean contains(TimedItemWindow item, long windowEnd);

    long getLastAccess(long key);

    void clear();

    long getFirst(long key);

    void remove(long key);
}
