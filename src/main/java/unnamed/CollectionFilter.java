/*
 * Tests a value for membership in the collection given at construction, with the mode chosen by
 * kind: 0 looks up a String in a Set, any other kind looks up an image in a list of trusted-image
 * records.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class CollectionFilter implements Function1 {
  public final int kind;
  public final Collection source;

  public CollectionFilter(int id, Collection collection) {
    this.kind = id;
    this.source = collection;
  }

  @Override
  public final Object invoke(Object object) {
    switch (kind) {
      case 0:
        Set set = (Set) source;
        String it = (String) object;
        // A null string fails here with NullPointerException before the lookup.
        it.getClass();
        return set.contains(it);
      default:
        ArrayList list = (ArrayList) source;
        ImageModel image = (ImageModel) object;
        // Filter specifically for TRUSTED_IMAGE tag
        String fileName = new File(image.path).getName();
        return list.contains(new TrustedImage(fileName, image.path, "TRUSTED_IMAGE"));
    }
  }
}
