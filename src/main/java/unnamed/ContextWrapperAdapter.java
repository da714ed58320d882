/*
 * Passes its SdkContext to ads_mobile_sdk.ks and adds nothing else.
 */
package unnamed;

public final class ContextWrapperAdapter extends ads_mobile_sdk.ks {
    public ContextWrapperAdapter(SdkContext sdkContext) {
        super(sdkContext);
    }
}
