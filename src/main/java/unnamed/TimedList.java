/*
 * Pairs an ImmutableList with a timestampUs value, and TimedItem holds a name with a startMs and
 * endMs pair. Neither constructor checks its arguments, so null items or an end before the start
 * are accepted.
 */
package unnamed;
import com.google.common.collect.ImmutableList;

public final class TimedList {

    /**
     * Contains the items contained in the list.
     */
    public final ImmutableList items;

    public final long timestampUs;

    public TimedList(
            long timestampUs,
            ImmutableList items) {
        this.timestampUs = timestampUs;
        this.items = items;
    }

    public static final class TimedItem {

        public final String name;

        public final long startMs;

        public final long endMs;

        public TimedItem(String name, long startMs, long endMs) {
            this.name = name;
            this.startMs = startMs;
            this.endMs = endMs;
        }
    }
}
