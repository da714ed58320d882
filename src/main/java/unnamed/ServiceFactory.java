/*
 * Supplier whose kind picks the result: kind 0 builds a new gf1 on every call, and any other kind
 * returns the static pu0.a.
 */
package unnamed;

public final class ServiceFactory implements iha {
    public final int kind;

    public ServiceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ads_mobile_sdk.gf1();
            default:
                return ads_mobile_sdk.pu0.a;
        }
    }
}
