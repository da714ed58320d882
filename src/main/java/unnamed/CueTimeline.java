/*
 * Gives time-indexed access to subtitle cues and to the ordered event times at which they change.
 */
package unnamed;
import androidx.media3.common.text.Cue;

import java.util.List;

public interface CueTimeline {
    List<Cue> getCues(long timeUs);

    long getEventTime(int index);

    int getEventTimeCount();

    int getNextEventTimeIndex(long timeUs);
}
