/*
 * A dialog click listener that ignores which dialog and button fired and always passes the stored
 * helper and message to ads_mobile_sdk.ll0.b.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final ads_mobile_sdk.ll0 dialogHelper;
    public final String message;

    public DialogClickListener(ads_mobile_sdk.ll0 dialogHelper, String message) {
        this.dialogHelper = dialogHelper;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ads_mobile_sdk.ll0.b(dialogHelper, message);
    }
}
