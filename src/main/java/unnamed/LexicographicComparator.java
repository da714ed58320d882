/*
 * Builds an ordering of iterables from an element comparator, with equality, hash code and text
 * all derived from that wrapped comparator, so two instances wrapping equal comparators are equal
 * and hash alike.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Compares two iterables element by element with the wrapped comparator.
 * When one of them runs out first, the shorter one comes first.
 */
public final class LexicographicComparator<T> extends l36 implements Serializable {

  public final ads_mobile_sdk.va4 comparator;

  public LexicographicComparator(ads_mobile_sdk.va4 comparator) {
    this.comparator = comparator;
  }

  @Override
  public final int compare(Object leftObject, Object rightObject) {
    Iterable leftIterable = (Iterable) leftObject;
    Iterable rightIterable = (Iterable) rightObject;
    Iterator left = leftIterable.iterator();
    Iterator right = rightIterable.iterator();
    // Example: [1, 2] against [1], with equal first elements, returns 1 because the right side
    // runs out first; [1] against [1, 2] returns -1 at the check after the loop.
    while (left.hasNext()) {
      if (!right.hasNext()) {
        return 1;
      }
      Object leftElement = left.next();
      Object rightElement = right.next();
      // The first non-zero element result decides, so later elements are never compared.
      int result = comparator.compare(leftElement, rightElement);
      if (result != 0) {
        return result;
      }
    }
    if (right.hasNext()) {
      return -1;
    }
    return 0;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof LexicographicComparator) {
      LexicographicComparator that = (LexicographicComparator) object;
      return this.comparator.equals(that.comparator);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // XORing a constant makes the hash differ from the wrapped comparator's own hash.
    return comparator.hashCode() ^ 0x7BB78CF5;
  }

  @Override
  public final String toString() {
    return comparator + ".lexicographical()";
  }
}
