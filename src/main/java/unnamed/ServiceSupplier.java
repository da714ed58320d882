package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

/**
 * Kind 0 delegates to ServiceProvider.U0(). Every other kind builds a new object on each call.
 */
public final class ServiceSupplier implements NoArgFunction {
    public final int kind;

    public ServiceSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ServiceProvider.U0();
            default:
                return new com.moloco.sdk.internal.s(com.moloco.sdk.service_locator.m0.b());
        }
    }
}
