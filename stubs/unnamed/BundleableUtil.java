// Stands in for the renamed Bundleable helper of the ExoPlayer copy shaded into an ad SDK (not on Maven Central):
// fromBundleList makes one instance from each bundle, in order.
package unnamed;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public final class BundleableUtil {
    public static List fromBundleList(com.google.android.exoplayer2.f.a creator, List bundles) {
        List result = new ArrayList();
        for (Object bundle : bundles) result.add(creator.fromBundle((Bundle) bundle));
        return result;
    }
}
