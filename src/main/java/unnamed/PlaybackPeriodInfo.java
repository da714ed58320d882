/*
 * Immutable value describing one media period: its id, its start, requested, duration and end
 * positions, and four flags. The constructor rejects flag combinations that contradict each other.
 * The with methods build changed copies through that same constructor. equals and hashCode cover
 * every field, so two instances built from the same values are interchangeable.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.MediaSource;

/** Information describing a media period. */
public final class PlaybackPeriodInfo {

  /** The identifier of the media period. */
  public final MediaSource.MediaPeriodId mediaPeriodId;
  /** The start position of the media period. */
  public final long startPositionUs;
  /** The requested content position. */
  public final long requestedContentPositionUs;
  /** The duration of the media period. */
  public final long durationUs;
  /** The end position of the media period. */
  public final long endPositionUs;
  /**
   * When true, the constructor requires the other three flags to be false.
   */
  public final boolean isFinal;
  /**
   * Must be true whenever hasAd or isLastInWindow is true.
   */
  public final boolean isLastInPeriod;
  public final boolean isLastInWindow;
  public final boolean hasAd;

  /** Creates media period info with the given start position and id. */
  public PlaybackPeriodInfo(
      MediaSource.MediaPeriodId id,
      long startPositionUs,
      long requestedContentPositionUs,
      long durationUs,
      long endPositionUs,
      boolean isFinal,
      boolean isLastInPeriod,
      boolean isLastInWindow,
      boolean hasAd) {
    // An ad requires the last-in-period flag. For example, hasAd=true with isLastInPeriod=false
    // fails this check.
    Assertions.checkArgument(!hasAd || isLastInPeriod);
    // Being last in the window implies being last in the period. isLastInWindow=true with
    // isLastInPeriod=false is rejected.
    Assertions.checkArgument(!isLastInWindow || isLastInPeriod);
    // isFinal excludes all three other flags. For example, isFinal=true with hasAd=true is
    // rejected.
    Assertions.checkArgument(!isFinal || (!isLastInPeriod && !isLastInWindow && !hasAd));
    this.mediaPeriodId = id;
    this.startPositionUs = startPositionUs;
    this.requestedContentPositionUs = requestedContentPositionUs;
    this.durationUs = durationUs;
    this.endPositionUs = endPositionUs;
    this.isFinal = isFinal;
    this.isLastInPeriod = isLastInPeriod;
    this.isLastInWindow = isLastInWindow;
    this.hasAd = hasAd;
  }

  /** Returns a copy with the requested content position set to the specified value. */
  public final PlaybackPeriodInfo withRequestedContentPositionUs(long requestedContentPositionUs) {
    // Returns the same instance when the value is unchanged, so no new object is allocated.
    if (requestedContentPositionUs == this.requestedContentPositionUs) {
      return this;
    }
    // Goes back through the constructor, so the flag checks run again on the copy.
    return new PlaybackPeriodInfo(
        mediaPeriodId,
        startPositionUs,
        requestedContentPositionUs,
        durationUs,
        endPositionUs,
        isFinal,
        isLastInPeriod,
        isLastInWindow,
        hasAd);
  }

  /** Returns a copy with the start position set to the specified value. */
  public final PlaybackPeriodInfo withStartPositionUs(long startPositionUs) {
    if (startPositionUs == this.startPositionUs) {
      return this;
    }
    return new PlaybackPeriodInfo(
        mediaPeriodId,
        startPositionUs,
        requestedContentPositionUs,
        durationUs,
        endPositionUs,
        isFinal,
        isLastInPeriod,
        isLastInWindow,
        hasAd);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    PlaybackPeriodInfo that = (PlaybackPeriodInfo) o;
    // The primitive comparisons run before the id comparison, so mismatches on numbers or flags
    // end the check early.
    return startPositionUs == that.startPositionUs
        && requestedContentPositionUs == that.requestedContentPositionUs
        && durationUs == that.durationUs
        && endPositionUs == that.endPositionUs
        && isFinal == that.isFinal
        && isLastInPeriod == that.isLastInPeriod
        && isLastInWindow == that.isLastInWindow
        && hasAd == that.hasAd
        && Util.areEqual(mediaPeriodId, that.mediaPeriodId);
  }

  @Override
  public final int hashCode() {
    // Each field is folded in order with the start value 17 and the multiplier 31, so field order
    // affects the result.
    int result = 17;
    result = 31 * result + mediaPeriodId.hashCode();
    // Casting a long to int keeps only its low 32 bits. For example, 4294967296 and 0 contribute
    // the same value. Equal objects still produce equal hashes.
    result = 31 * result + (int) startPositionUs;
    result = 31 * result + (int) requestedContentPositionUs;
    result = 31 * result + (int) durationUs;
    result = 31 * result + (int) endPositionUs;
    result = 31 * result + (isFinal ? 1 : 0);
    result = 31 * result + (isLastInPeriod ? 1 : 0);
    result = 31 * result + (isLastInWindow ? 1 : 0);
    result = 31 * result + (hasAd ? 1 : 0);
    return result;
  }
}
