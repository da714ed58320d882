/*
 * Contract for a value store with typed lookup by int key, capacity setting and clearing.
 */
package unnamed;

public interface ValueStore {
    void clear();

    <T> T getTyped(int key, Class<T> type);

    Object getValue();

    <T> void put(T value);

    <T> void put(Object key, T value);

    void setCapacity(int capacity);
}
