/*
 * Holds one ads_mobile_sdk.a42 instance, fixed at construction, as a public field.
 */
package unnamed;

public final class AdWrapper {
    public final ads_mobile_sdk.a42 delegate;

    public AdWrapper(ads_mobile_sdk.a42 delegate) {
        this.delegate = delegate;
    }
}
