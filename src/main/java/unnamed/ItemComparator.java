/*
 * Compares two items by casting both and delegating to a static helper.
 */
package unnamed;

import java.util.Comparator;

import yads.dy1;

public final class ItemComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return yads.gy1.a((dy1)first, (dy1)second);
   }
}
