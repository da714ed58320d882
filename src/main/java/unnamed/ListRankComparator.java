/*
 * Orders lists of track candidates by three keys. The first key is each list's best candidate
 * under PrimaryTrackComparator, compared through compareBest. The second key is list size, and the
 * third is each list's best candidate under SecondaryTrackComparator.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Compares two lists by their highest-ranked items and by their sizes. */
public final class ListRankComparator implements Comparator {

  @Override
  public final int compare(Object first, Object second) {
    List left = (List) first;
    List right = (List) second;
    // Collections.max throws NoSuchElementException on an empty list, so both lists must hold at
    // least one candidate.
    TrackPicker.Candidate leftVideo =
        (TrackPicker.Candidate) Collections.max(left, new PrimaryTrackComparator());
    TrackPicker.Candidate rightVideo =
        (TrackPicker.Candidate) Collections.max(right, new PrimaryTrackComparator());

    return CompareChain.Step.fromResult(((TrackPicker.Candidate) null).compareBest(leftVideo, rightVideo))
        .compareInts(left.size(), right.size())
        .compareWith(
            (TrackPicker.Candidate) Collections.max(left, new SecondaryTrackComparator()),
            (TrackPicker.Candidate) Collections.max(right, new SecondaryTrackComparator()),
            new SecondaryTrackComparator())
        .result();
  }
}
