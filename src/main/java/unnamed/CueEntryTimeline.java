/*
 * Indexes a fixed list of timed cue entries so a player can ask which cues are active at a time
 * and where the next start or end boundary lies. The constructor copies the list and stores each
 * entry's start and end pairwise in cueTimeRanges, then sorts a copy of those values as
 * sortedEventTimes. getCues scans the pairs, while the event-time methods only read the sorted
 * copy.
 */
package unnamed;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CueEntryTimeline implements CueTimeline {
    public final List<CueEntry> cueList;
    public final long[] cueTimeRanges;
    public final long[] sortedEventTimes;


    public CueEntryTimeline(ArrayList list) {

        this.cueList = Collections.unmodifiableList(new ArrayList<>(list));

        // Entry i occupies slot 2i for its start and 2i+1 for its end; getCues depends on this
        // layout and on cueList keeping the same order.
        this.cueTimeRanges = new long[list.size() * 2];

        for(int i = 0; i < list.size(); ++i) {
            CueEntry cueEntry = (CueEntry)list.get(i);
            int index = i * 2;
            this.cueTimeRanges[index] = cueEntry.startUs;
            this.cueTimeRanges[index + 1] = cueEntry.endUs;
        }

        // Sorted as a separate copy so cueTimeRanges keeps its pairing; equal times stay as
        // separate events, e.g. ranges [0,5) and [5,9) give 0, 5, 5, 9.
        long[] eventTimes = Arrays.copyOf(this.cueTimeRanges, this.cueTimeRanges.length);
        this.sortedEventTimes = eventTimes;
        Arrays.sort(eventTimes);
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        int index = Util.binarySearchCeil(this.sortedEventTimes, timeUs, false, false);
        // With inclusive false the search lands on the first time strictly greater than timeUs,
        // which can equal the length when none is; that case becomes -1. With times 0, 5, 5, 9 and
        // timeUs 5 the result is 3.
        return index < this.sortedEventTimes.length ? index : -1;
    }

    @Override
    public int getEventTimeCount() {
        return this.sortedEventTimes.length;
    }

    @Override
    public long getEventTime(int i) {
        Assertions.checkArgument(i >= 0);
        Assertions.checkArgument(i < this.sortedEventTimes.length);
        return this.sortedEventTimes[i];
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        ArrayList<Cue> cuesAtTimeUs = new ArrayList<>();
        ArrayList bottomCues = new ArrayList<>();

        for(int cueIndex = 0; cueIndex < this.cueList.size(); ++cueIndex) {
            // Start is inclusive and end exclusive, so a cue is not returned at its own end time.
            if (this.cueTimeRanges[cueIndex * 2] <= timeUs && timeUs < this.cueTimeRanges[cueIndex * 2 + 1]) {

                CueEntry cueEntry = this.cueList.get(cueIndex);
                Cue cue = cueEntry.cue;
                // Cues whose line equals -Float.MAX_VALUE are collected separately and come
                // after all other cues in the result.
                if (cue.line == -3.4028235E38F) {
                    bottomCues.add(cueEntry);
                } else {
                    cuesAtTimeUs.add(cue);
                }
            }
        }

        // The order KeyComparator(0) gives decides which bottom cue receives which line below.
        Collections.sort(bottomCues, new KeyComparator(0));

        for(int i = 0; i < bottomCues.size(); ++i) {
            Cue.Builder cue = ((CueEntry)bottomCues.get(i)).cue.buildUpon();
            // With line type 1 (line numbers) negative values count up from the bottom, so the
            // first bottom cue gets -1, the second -2, and so on.
            cue.setLine(-1 - i, 1);
            cuesAtTimeUs.add(cue.build());
        }

        return cuesAtTimeUs;
    }
}
