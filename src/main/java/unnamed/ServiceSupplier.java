package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

/**
 * Kind 0 delegates to ServiceProvider.U0(). Every other kind builds a new object on each call.
 * The no-argument one (kind -1) is an InstanceProvider whose get returns a new SuppliedService.
 */
public final class ServiceSupplier implements NoArgFunction, InstanceProvider {
    public final int kind;

    public ServiceSupplier(int kind) {
        this.kind = kind;
    }

    public ServiceSupplier() {
        this.kind = -1;
    }

    @Override
    public final Object get() {
        // Each call returns a new instance. Nothing is cached.
        return new SuppliedService();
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
