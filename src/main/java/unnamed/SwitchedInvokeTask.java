/*
 * Kotlin no-argument function that picks one of three calls by type and returns its result:
 * ServiceProvider.registerServices for 0, ServiceHolder.unwrap for 1, ByteSource2.read otherwise.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import yads.ByteSource2;
import yads.ServiceHolder;

public final class SwitchedInvokeTask implements Function0 {
    public final int type;
    public final Object target;

    /**
     * The constructor takes the target first and the type second, the reverse of the field order.
     */
    public SwitchedInvokeTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ServiceProvider.registerServices((ServicesRegistry) this.target);
            case 1:
                return ServiceHolder.unwrap((ServiceHolder) this.target);
            default:
                return ByteSource2.read((ByteSource2) this.target);
        }
    }
}
