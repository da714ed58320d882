// Stands in for an R8-renamed class of the app's shrunk media3 (no class of this name is in the served
// media3-common 1.4.1): the rating base and its bundle creator a that CompositeAdapter implements.
package androidx.media3.common;

import android.os.Bundle;

public class d {
    public interface a {
        d fromBundle(Bundle bundle);
    }
}
