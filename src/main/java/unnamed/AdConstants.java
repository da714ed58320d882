/*
 * Exposes ads_mobile_sdk.z01.a as the shared constant DEFAULT.
 */
package unnamed;

public interface AdConstants {
    public static final ads_mobile_sdk.z01 DEFAULT = ads_mobile_sdk.z01.a;
}
