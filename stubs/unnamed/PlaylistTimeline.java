// Stands in for media3's PlaylistTimeline as R8 renamed it into the app's package, over the renamed
// ConcatenatedTimeline (media3 keeps its tables private): the child timelines and the index and uid tables that
// ConcatenatedTimeline reads.
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ShuffleOrder;
import java.util.HashMap;

public abstract class PlaylistTimeline extends ConcatenatedTimeline {
    public Timeline[] timelines;
    public int[] firstWindowInChildIndices;
    public int[] firstPeriodInChildIndices;
    public Object[] uids;
    public HashMap<Object, Integer> childIndexByUid;

    public PlaylistTimeline(ShuffleOrder shuffleOrder) {
        super(shuffleOrder);
    }
}
