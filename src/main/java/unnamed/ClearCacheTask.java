/*
 * Background task that assigns null to b.a and returns null.
 */
package unnamed;

public final class ClearCacheTask extends ads_mobile_sdk.cg2 {
    @Override
    public final Object doInBackground(Object[] params) {
        b.a = null;
        return null;
    }

    public ClearCacheTask(ads_mobile_sdk.br3 holder) {
        super(holder);
    }
}
