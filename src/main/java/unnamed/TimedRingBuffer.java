/*
 * Keeps values in order of strictly increasing timestamps in a growable circular buffer and lets a
 * reader take the value that best matches a query time. add, pollUntil and clear are synchronized.
 * grow and removeHead are not, and within this class they are called only from inside add and
 * pollUntil.
 */
package unnamed;
import com.google.common.base.Preconditions;

import java.util.Arrays;

public final class TimedRingBuffer<V> {
    /**
     * head is the slot of the oldest entry. The live entries fill size slots starting at head and
     * wrap around modulo the capacity.
     */
    public int head;
    public int size;
    public long[] times = new long[10];
    public V[] values = (V[]) new Object[10];

    public final void grow() {
        int capacity = this.values.length;
        if (this.size < capacity) {
            return;
        }
        // When the buffer is full, capacity doubles and the entries are unrolled so the oldest
        // lands at index 0. For example, capacity 10 with head 7 copies slots 7 to 9 and then
        // slots 0 to 6.
        int newCapacity = capacity * 2;
        long[] newTimes = new long[newCapacity];
        Object[] newValues = new Object[newCapacity];
        int start = this.head;
        int tailLength = capacity - start;
        System.arraycopy(this.times, start, newTimes, 0, tailLength);
        System.arraycopy(this.values, this.head, newValues, 0, tailLength);
        int wrapped = this.head;
        if (wrapped > 0) {
            System.arraycopy(this.times, 0, newTimes, tailLength, wrapped);
            System.arraycopy(this.values, 0, newValues, tailLength, this.head);
        }
        this.times = newTimes;
        this.values = (V[]) newValues;
        this.head = 0;
    }

    public final V removeHead() {
        Preconditions.checkState(this.size > 0);
        V[] values = this.values;
        int start = this.head;
        V value = values[start];
        values[start] = null;
        this.head = (start + 1) % values.length;
        this.size--;
        return value;
    }

    public final synchronized void add(long timestamp, V value) {
        int count = this.size;
        if (count > 0) {
            int start = this.head;
            // A timestamp that does not move forward discards everything queued so far
            if (timestamp <= this.times[((start + count) - 1) % this.values.length]) {
                clear();
            }
        }
        grow();
        int start = this.head;
        int currentSize = this.size;
        int index = (start + currentSize) % this.values.length;
        this.times[index] = timestamp;
        this.values[index] = value;
        this.size = currentSize + 1;
    }

    public final synchronized void clear() {
        this.head = 0;
        this.size = 0;
        Arrays.fill(this.values, (Object) null);
    }

    public final synchronized V pollUntil(long timestamp, boolean onlyOlder) {
        V value = null;
        long previousDiff = Long.MAX_VALUE;
        while (this.size > 0) {
            // Removes every entry at or before the query time. With onlyOlder false, it also takes
            // the first later entry if that entry is strictly closer than the last one removed.
            // For example, with times 10 and 20 and a query of 18, entry 10 is removed (diff 8),
            // then entry 20 has diff -2, and since 2 is less than 8 it is returned.
            long diff = timestamp - this.times[this.head];
            if (diff < 0 && (onlyOlder || (-diff) >= previousDiff)) {
                break;
            }
            value = removeHead();
            previousDiff = diff;
        }
        return value;
    }
}
