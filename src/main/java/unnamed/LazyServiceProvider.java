/*
 * Each call to invoke picks its result by index: 0 returns ServiceProvider.e3() and any other
 * index returns yads.tx2.d().
 */
package unnamed;
import kotlin.jvm.functions.Function0;

import com.unity3d.services.core.di.ServiceProvider;

public final class LazyServiceProvider implements Function0 {
    public final int index;

    public LazyServiceProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ServiceProvider.e3();
            default:
                return yads.tx2.d();
        }
    }
}
