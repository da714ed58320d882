/*
 * Presents several child timelines as one Timeline by offsetting indices. A global window or
 * period index is mapped to its child through the per-child first-window and first-period offset
 * tables, converted to a local index, answered by that child, and shifted back. Every method casts
 * this to PlaylistTimeline to reach the timelines, offsets, uids and childIndexByUid tables, so
 * the concrete instance must be a PlaylistTimeline. Periods and windows get composite uids, a Pair
 * of the child uid and the child's own uid, which getIndexOfPeriod and getPeriodByUid later split
 * apart. Empty children are skipped when stepping between children.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.ShuffleOrder;

import java.util.Objects;

public abstract class ConcatenatedTimeline extends Timeline {

  public static final int ZERO;
  public final ShuffleOrder shuffleOrder;
  /**
   * Equals the shuffle order length, so the shuffle order must hold exactly one entry per child.
   */
  public final int childCount;

  static {
    ZERO = 0;
  }

  public ConcatenatedTimeline(ShuffleOrder shuffleOrder) {
    this.shuffleOrder = shuffleOrder;
    this.childCount = shuffleOrder.getLength();
  }

  @Override
  public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
    // With no children there is no window. If every child is empty, the loop below also ends at
    // INDEX_UNSET.
    if (childCount == ZERO) {
      return C.INDEX_UNSET;
    }
    int firstIndex = shuffleModeEnabled ? shuffleOrder.getFirstIndex() : ZERO;
    // Empty children are skipped in the chosen order. nextChildIndex reports the end as
    // C.INDEX_UNSET, which the -1 test matches because that constant is -1.
    while (((PlaylistTimeline) this).timelines[firstIndex].isEmpty()) {
      firstIndex = nextChildIndex(firstIndex, shuffleModeEnabled);
      if (firstIndex == -1) {
        return C.INDEX_UNSET;
      }
    }
    // The child's own first window is added to its offset, and in shuffle mode that first window
    // may be nonzero.
    return ((PlaylistTimeline) this).firstWindowInChildIndices[firstIndex]
        + ((PlaylistTimeline) this).timelines[firstIndex].getFirstWindowIndex(shuffleModeEnabled);
  }

  @Override
  public final int getLastWindowIndex(boolean shuffleModeEnabled) {
    if (childCount == ZERO) {
      return C.INDEX_UNSET;
    }
    int lastIndex =
        shuffleModeEnabled ? shuffleOrder.getLastIndex() : childCount - 1;
    // Without shuffle the walk steps back one child at a time and stops after child 0. With
    // shuffle it follows the shuffle order's previous index.
    while (((PlaylistTimeline) this).timelines[lastIndex].isEmpty()) {
      lastIndex =
          shuffleModeEnabled
              ? shuffleOrder.getPreviousIndex(lastIndex)
              : lastIndex > 0 ? lastIndex - 1 : C.INDEX_UNSET;
      if (lastIndex == C.INDEX_UNSET) {
        return C.INDEX_UNSET;
      }
    }
    return ((PlaylistTimeline) this).firstWindowInChildIndices[lastIndex]
        + ((PlaylistTimeline) this).timelines[lastIndex].getLastWindowIndex(shuffleModeEnabled);
  }

  @Override
  public final int getNextWindowIndex(
      int windowIndex,
      @Player.RepeatMode int repeatMode,
      boolean shuffleModeEnabled) {
    // Use repeatMode = REPEAT_MODE_OFF for the inner timelines as the period transition is handled
    // by this timeline.
    int[] firstWindowInChildIndices;
    PlaylistTimeline playlistTimeline = ((PlaylistTimeline) this);
    firstWindowInChildIndices = playlistTimeline.firstWindowInChildIndices;
    // The lookup must yield the last child whose first window index is at most windowIndex. With
    // window counts [2, 0, 3] the offsets are [0, 2, 2], and windowIndex 2 must land on child 2
    // rather than on the empty child 1; that is why windowIndex + 1 is the value searched.
    int childIndex = Util.binarySearchFloor(firstWindowInChildIndices, windowIndex + 1, false, false);
    int firstWindowIndexInChild = firstWindowInChildIndices[childIndex];
    // REPEAT_MODE_ONE is passed through unchanged, so the child itself answers with the same
    // window.
    int nextWindowIndexInChild =
        ((PlaylistTimeline) this).timelines[childIndex].getNextWindowIndex(
            windowIndex - firstWindowIndexInChild,
            repeatMode == Player.REPEAT_MODE_ALL ? Player.REPEAT_MODE_OFF : repeatMode,
            shuffleModeEnabled);
    if (nextWindowIndexInChild != C.INDEX_UNSET) {
      return firstWindowIndexInChild + nextWindowIndexInChild;
    }
    // The child has no further window, so the walk moves on to the next non-empty child. With
    // counts [2, 0, 3], windowIndex 1 is the last window of child 0; child 1 is skipped as empty,
    // and the result is offset 2 plus child 2's first window, which is 2 without shuffle.
    int nextChildIndex = childIndex;
    do {
      nextChildIndex = nextChildIndex(nextChildIndex, shuffleModeEnabled);
    } while (nextChildIndex != C.INDEX_UNSET
        && ((PlaylistTimeline) this).timelines[nextChildIndex].isEmpty());
    if (nextChildIndex != C.INDEX_UNSET) {
      int a = ((PlaylistTimeline) this).firstWindowInChildIndices[nextChildIndex]
          + ((PlaylistTimeline) this).timelines[nextChildIndex].getFirstWindowIndex(shuffleModeEnabled);
      return a;
    } else if (repeatMode == Player.REPEAT_MODE_ALL) {
      return getFirstWindowIndex(shuffleModeEnabled);
    } else {
      return C.INDEX_UNSET;
    }
  }

  @Override
  public final int getPreviousWindowIndex(
      int windowIndex,
      @Player.RepeatMode int repeatMode,
      boolean shuffleModeEnabled) {
    int[] firstWindowInChildIndices = ((PlaylistTimeline) this).firstWindowInChildIndices;
    int childIndex = Util.binarySearchFloor(firstWindowInChildIndices, windowIndex + 1, false, false);
    int firstWindowIndexInChild = firstWindowInChildIndices[childIndex];
    int previousWindowIndexInChild =
        ((PlaylistTimeline) this).timelines[childIndex].getPreviousWindowIndex(
            windowIndex - firstWindowIndexInChild,
            repeatMode == Player.REPEAT_MODE_ALL ? Player.REPEAT_MODE_OFF : repeatMode,
            shuffleModeEnabled);
    if (previousWindowIndexInChild != C.INDEX_UNSET) {
      return firstWindowIndexInChild + previousWindowIndexInChild;
    }
    int previousChildIndex = childIndex;
    do {
      previousChildIndex =
          shuffleModeEnabled
              ? shuffleOrder.getPreviousIndex(previousChildIndex)
              : previousChildIndex > 0 ? previousChildIndex - 1 : C.INDEX_UNSET;
    } while (previousChildIndex != C.INDEX_UNSET
        && ((PlaylistTimeline) this).timelines[previousChildIndex].isEmpty());
    if (previousChildIndex != C.INDEX_UNSET) {
      return ((PlaylistTimeline) this).firstWindowInChildIndices[previousChildIndex]
          + ((PlaylistTimeline) this).timelines[previousChildIndex]
              .getLastWindowIndex(shuffleModeEnabled);
    } else if (repeatMode == Player.REPEAT_MODE_ALL) {
      return getLastWindowIndex(shuffleModeEnabled);
    } else {
      return C.INDEX_UNSET;
    }
  }

  public final int k(
      int windowIndex,
      @Player.RepeatMode int repeatMode) {
    // Use repeatMode = REPEAT_MODE_OFF for the inner timelines as the period transition is handled
    // by this timeline.
    int[] firstWindowInChildIndices;
    PlaylistTimeline playlistTimeline = ((PlaylistTimeline) this);
    firstWindowInChildIndices = playlistTimeline.firstWindowInChildIndices;
    // Mirrors the lookup in getNextWindowIndex but takes no shuffle flag. It always steps back in
    // playlist order and asks neighbouring children for their last window with shuffle off.
    int childIndex = Util.binarySearchFloor(firstWindowInChildIndices, windowIndex + 1, false, false);
    int firstWindowIndexInChild = firstWindowInChildIndices[childIndex];
    int previousWindowIndexInChild =
        ((PlaylistTimeline) this)
            .timelines[childIndex]
            .getPreviousWindowIndex(
                windowIndex - firstWindowIndexInChild,
                repeatMode == Player.REPEAT_MODE_ALL ? Player.REPEAT_MODE_OFF : repeatMode, false);
    if (previousWindowIndexInChild != C.INDEX_UNSET) {
      return firstWindowIndexInChild + previousWindowIndexInChild;
    }
    // Steps back one child at a time, skipping empty children, until child 0 has been passed.
    int previousChildIndex = childIndex;
    do {
      previousChildIndex =
          previousChildIndex > 0 ? previousChildIndex - 1 : C.INDEX_UNSET;
    } while (previousChildIndex != C.INDEX_UNSET
        && ((PlaylistTimeline) this).timelines[previousChildIndex].isEmpty());
    if (previousChildIndex != C.INDEX_UNSET) {
      return ((PlaylistTimeline) this).firstWindowInChildIndices[previousChildIndex]
          + ((PlaylistTimeline) this).timelines[previousChildIndex].getLastWindowIndex(false);
    } else if (repeatMode == Player.REPEAT_MODE_ALL) {
      // Wrapping also takes the last window of the whole timeline in playlist order.
      return getLastWindowIndex(false);
    } else {
      return C.INDEX_UNSET;
    }
  }

  @Override
  public final Timeline.Window getWindow(
      int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
    int[] firstWindowInChildIndices;
    PlaylistTimeline playlistTimeline = ((PlaylistTimeline) this);
    firstWindowInChildIndices = playlistTimeline.firstWindowInChildIndices;
    int childIndex = Util.binarySearchFloor(firstWindowInChildIndices, windowIndex + 1, false, false);
    int firstWindowIndexInChild = firstWindowInChildIndices[childIndex];
    int firstPeriodIndexInChild = ((PlaylistTimeline) this).firstPeriodInChildIndices[childIndex];
    ((PlaylistTimeline) this).timelines[childIndex].getWindow(windowIndex - firstWindowIndexInChild, window,
            defaultPositionProjectionUs);
    Object childUid = ((PlaylistTimeline) this).uids[childIndex];
    // The child uid is compared with SINGLE_WINDOW_UID by reference. That uid gets the bare child
    // uid, while any other is paired with the child uid so that windows of different children stay
    // distinct.
    if (Timeline.Window.SINGLE_WINDOW_UID != window.uid) {
      childUid = Pair.create(childUid, window.uid);
    }
    window.uid = childUid;
    // The child reports local period indices; adding the child's first period offset makes them
    // global.
    window.firstPeriodIndex += firstPeriodIndexInChild;
    window.lastPeriodIndex += firstPeriodIndexInChild;
    return window;
  }

  @Override
  public final int getIndexOfPeriod(Object uid) {
    // Only Pair uids, as built by getPeriod and getUidOfPeriod, can belong to this timeline. Any
    // other uid, an unknown child uid, or an unknown child period uid yields INDEX_UNSET.
    if (!(uid instanceof Pair)) {
      return C.INDEX_UNSET;
    }
    Pair<?, ?> childUidAndChildPeriodUid = (Pair<?, ?>) uid;
    Object childUid = childUidAndChildPeriodUid.first;
    Object childPeriodUid = childUidAndChildPeriodUid.second;
    Integer childIndexOrNull = ((PlaylistTimeline) this).childIndexByUid.get(childUid);
    int childIndex = childIndexOrNull == null ? C.INDEX_UNSET : childIndexOrNull;
    if (childIndex == C.INDEX_UNSET) {
      return C.INDEX_UNSET;
    }
    int periodIndexInChild = ((PlaylistTimeline) this).timelines[childIndex].getIndexOfPeriod(childPeriodUid);
    return periodIndexInChild == C.INDEX_UNSET
        ? C.INDEX_UNSET
        : ((PlaylistTimeline) this).firstPeriodInChildIndices[childIndex] + periodIndexInChild;
  }

  @Override
  public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
    int[] firstPeriodInChildIndices;
    PlaylistTimeline playlistTimeline = ((PlaylistTimeline) this);
    firstPeriodInChildIndices = playlistTimeline.firstPeriodInChildIndices;
    // Same floor lookup as for windows, but on the period offset table.
    int childIndex = Util.binarySearchFloor(firstPeriodInChildIndices, periodIndex + 1, false, false);
    int firstWindowIndexInChild = ((PlaylistTimeline) this).firstWindowInChildIndices[childIndex];
    int firstPeriodIndexInChild = ((PlaylistTimeline) this).firstPeriodInChildIndices[childIndex];
    ((PlaylistTimeline) this).timelines[childIndex].getPeriod(
        periodIndex - firstPeriodIndexInChild, period, setIds);
    // The child reports a local window index; adding the child's first window offset makes it
    // global.
    period.windowIndex += firstWindowIndexInChild;
    if (setIds) {
      Object childUid = ((PlaylistTimeline) this).uids[childIndex];
      // Ids are rewritten only when setIds is true. The child must then have set a non-null uid,
      // or requireNonNull throws.
      period.uid = Pair.create(childUid, Objects.requireNonNull(period.uid));
    }
    return period;
  }

  @Override
  public final Timeline.Period getPeriodByUid(Object uid, Timeline.Period period) {
    // Unlike getIndexOfPeriod, nothing is checked here. The uid must be a Pair whose first element
    // is a known child uid, or the cast or the array access throws.
    Pair<?, ?> childUidAndChildPeriodUid = (Pair<?, ?>) uid;
    Object childUid = childUidAndChildPeriodUid.first;
    Object childPeriodUid = childUidAndChildPeriodUid.second;
    Integer childIndexOrNull = ((PlaylistTimeline) this).childIndexByUid.get(childUid);
    int childIndex = childIndexOrNull == null ? C.INDEX_UNSET : childIndexOrNull;
    int firstWindowIndexInChild = ((PlaylistTimeline) this).firstWindowInChildIndices[childIndex];
    ((PlaylistTimeline) this).timelines[childIndex].getPeriodByUid(childPeriodUid, period);
    period.windowIndex += firstWindowIndexInChild;
    // The caller's composite uid is stored back, replacing the child's local period uid.
    period.uid = uid;
    return period;
  }

  @Override
  public final Object getUidOfPeriod(int periodIndex) {
    int[] firstPeriodInChildIndices;
    PlaylistTimeline playlistTimeline = ((PlaylistTimeline) this);
    firstPeriodInChildIndices = playlistTimeline.firstPeriodInChildIndices;
    int childIndex = Util.binarySearchFloor(firstPeriodInChildIndices, periodIndex + 1, false, false);
    int firstPeriodIndexInChild = ((PlaylistTimeline) this).firstPeriodInChildIndices[childIndex];
    Object id = ((PlaylistTimeline) this).timelines[childIndex]
                .getUidOfPeriod(periodIndex - firstPeriodIndexInChild);
    Object id2 = ((PlaylistTimeline) this).uids[childIndex];
    // Builds the same Pair shape, child uid then child period uid, that getIndexOfPeriod and
    // getPeriodByUid decode.
    return Pair.create(id2, id);
  }

  /**
   * Returns the next child index in playlist order if {@code shuffleModeEnabled} is false, otherwise
   * the next index in the shuffled order; -1 if there is none.
   */
  public final int nextChildIndex(int childIndex, boolean shuffleModeEnabled) {
    if (shuffleModeEnabled) {
      return shuffleOrder.getNextIndex(childIndex);
    } else {
      // There is no wrap-around here; wrapping for REPEAT_MODE_ALL is decided by the callers.
      return childIndex < childCount - 1 ? childIndex + 1 : C.INDEX_UNSET;
    }
  }
}
