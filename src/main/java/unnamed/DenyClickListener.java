/*
 * Handles a dialog's deny button by launching a coroutine in the owner's scope, giving it the
 * owner, the request and a fixed denial message.
 */
package unnamed;

import android.content.DialogInterface;

public final class DenyClickListener implements DialogInterface.OnClickListener {

    public final ads_mobile_sdk.b02 owner;

    /**
     * Handed to the launched coroutine as given.
     */
    public final ads_mobile_sdk.s41 request;

    public DenyClickListener(ads_mobile_sdk.b02 owner, ads_mobile_sdk.s41 request) {
        this.owner = owner;
        this.request = request;
    }

    /** Reports the denial through a coroutine launched on the owner's scope. */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ads_mobile_sdk.b02 owner = this.owner;
        CoroutineBuilders.launch(owner.d, null, null, new ads_mobile_sdk.zz1(owner, request, "Operation denied by user.", null), 3);
    }
}
