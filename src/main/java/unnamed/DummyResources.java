/*
 * Resources subclass whose protected constructor passes null to the base.
 */
package unnamed;

import android.content.res.Resources;

public class DummyResources extends Resources {

    protected DummyResources() {
        super(null);
    }
}
