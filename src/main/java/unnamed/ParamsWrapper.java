/*
 * Subclass that only passes a parent path and an enabled flag to the te1 constructor.
 */
package unnamed;

public final class ParamsWrapper extends ads_mobile_sdk.te1 {
    public ParamsWrapper(PathSegment parentPath, boolean enabled) {
        super(parentPath, enabled);
    }
}
