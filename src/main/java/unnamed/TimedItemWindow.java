/*
 * Fixed window of timed items with a start and a duration in microseconds. The list is copied into
 * an ImmutableList, so later changes to the caller's list do not reach items.
 */
package unnamed;
import unnamed.TimedList.TimedItem;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class TimedItemWindow {
    public final long durationUs;
    public final long startTimeUs;
    public final ImmutableList<TimedItem> items;
    public final long endTimeUs;

    public TimedItemWindow(List<TimedItem> list, long startTimeUs, long durationUs) {
        this.items = ImmutableList.copyOf(list);
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        // If either value is the sentinel -9223372036854775807, the end is too; otherwise start
        // 1000000 and duration 500000, for example, give 1500000.
        this.endTimeUs = (startTimeUs == -9223372036854775807L || durationUs == -9223372036854775807L) ? -9223372036854775807L : startTimeUs + durationUs;
    }
}
