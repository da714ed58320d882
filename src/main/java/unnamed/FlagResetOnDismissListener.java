/*
 * Dialog dismiss listener that calls set(false) on the owner's field k every time the dialog is
 * dismissed.
 */
package unnamed;

import android.content.DialogInterface;

public final class FlagResetOnDismissListener implements DialogInterface.OnDismissListener {
    public final ads_mobile_sdk.ll0 owner;

    public FlagResetOnDismissListener(ads_mobile_sdk.ll0 owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface di) {
        this.owner.k.set(false);
    }
}
