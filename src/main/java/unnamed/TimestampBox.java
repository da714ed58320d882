/*
 * Mutable holder for a single long timestamp. Being volatile, each write is visible to other
 * threads that read the field.
 */
package unnamed;

public final class TimestampBox {
    public volatile long timestamp;
}
