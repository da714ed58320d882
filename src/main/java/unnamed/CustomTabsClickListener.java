/*
 * On a dialog click, builds a VIEW intent for ll0.q with a null session binder and the owner's
 * package name as application id, then passes it to the owner's g launcher through its a method.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public final class CustomTabsClickListener implements DialogInterface.OnClickListener {
    public final ads_mobile_sdk.ll0 owner;

    public CustomTabsClickListener(ads_mobile_sdk.ll0 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ads_mobile_sdk.ll0 owner = this.owner;
        ads_mobile_sdk.p31 launcher = owner.g;
        Intent intent = new Intent("android.intent.action.VIEW", ads_mobile_sdk.ll0.q);
        Bundle bundle = new Bundle();
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        String packageName = owner.p;
        // An unset p ends the click in a Kotlin uninitialized-property exception before any intent
        // is launched.
        if (packageName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("packageName");
            throw null;
        }
        bundle.putString("com.android.browser.application_id", packageName);
        intent.putExtras(bundle);
        launcher.a(intent);
    }
}
