/*
 * Passes its two mhb values and the dl3 block unchanged to the t22 superclass constructor.
 */
package unnamed;

public final class AdRequestHandler extends ads_mobile_sdk.t22 {

    public AdRequestHandler(mhb first, mhb second, dl3 block) {
        super(first, second, block);
    }
}
