// Stands in for the R8-renamed CuesWithTiming of a shaded ExoPlayer copy (mg6): cues with a start time and duration.
package unnamed;

import java.util.List;

public final class wl1 {
    public final List<pl1> a;
    public final long b;
    public final long c;

    public wl1(List<pl1> cues, long startTimeUs, long durationUs) {
        this.a = cues;
        this.b = startTimeUs;
        this.c = durationUs;
    }
}
