// Stands in for the shaded ExoPlayer copy's one-event subtitle as R8 renamed it into the app's package
// (DvbSubtitleDecoder): its cues hold from time 0 on.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CueListSubtitle implements CueTimeline {
    public final List<Cue> cues;

    public CueListSubtitle(List<Cue> cues) {
        this.cues = cues;
    }

    @Override
    public List<androidx.media3.common.text.Cue> getCues(long timeUs) {
        if (timeUs < 0) {
            return Collections.emptyList();
        }
        List<androidx.media3.common.text.Cue> result = new ArrayList<>();
        for (Cue cue : cues) {
            result.add(cue.cue);
        }
        return result;
    }

    @Override
    public long getEventTime(int index) {
        if (index != 0) {
            throw new IllegalArgumentException();
        }
        return 0;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return timeUs < 0 ? 0 : -1;
    }
}
