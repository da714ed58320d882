/*
 * Provides a new ads_mobile_sdk.en0 instance on every get() call.
 */
package unnamed;

public final class AdsSdkFactory implements ObjectProvider {
    @Override
    public final Object get() {
        return new ads_mobile_sdk.en0();
    }
}
