/*
 * Load listener whose callbacks default to no-ops, except that onSuccess rejects a null result by
 * dereferencing it.
 */
package unnamed;

public interface LoadCallback {
    default void onFailure(AdError2 error) {
    }
    default void onSuccess(NonNullString enm) {
        enm.getClass();
    }
}
