/*
 * Maps a click on a dialog item to one of five actions by comparing the clicked index against five
 * configured values. Each matched branch passes the scope held in menu.b and a newly created block
 * to sy3.a; an index matching none of them is logged and sets menu.k to false.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import android.content.DialogInterface;

public final class DebugMenuClickListener implements DialogInterface.OnClickListener {
    public final int option1;
    public final ads_mobile_sdk.ll0 scope;
    public final ClickOption option2;
    public final ClickOption option3;
    public final int option4;
    public final int option5;

    public DebugMenuClickListener(int i, ads_mobile_sdk.ll0 menu, ClickOption clickOption, ClickOption clickOption2, int i2, int i3) {
        this.option1 = i;
        this.scope = menu;
        this.option2 = clickOption;
        this.option3 = clickOption2;
        this.option4 = i2;
        this.option5 = i3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ads_mobile_sdk.ll0 menu = this.scope;
        // These getClass calls make a null menu or click option fail with NullPointerException
        // before any branch runs.
        menu.getClass();
        CoroutineScope coroutineScope = menu.b;
        ClickOption clickOption = this.option2;
        clickOption.getClass();
        ClickOption clickOption2 = this.option3;
        clickOption2.getClass();
        // Checks run in a fixed order, so when two configured values are equal the earlier branch
        // wins; if option1 and option4 are both 2, index 2 reaches only the first branch.
        if (i == this.option1) {
            ads_mobile_sdk.sy3.a(coroutineScope, null, new ads_mobile_sdk.cl0(menu, null, 0), 3);
        } else if (i == clickOption.value) {
            ads_mobile_sdk.sy3.a(coroutineScope, null, new ads_mobile_sdk.dl0(menu, null), 3);
        } else if (i == clickOption2.value) {
            ads_mobile_sdk.sy3.a(coroutineScope, null, new ads_mobile_sdk.uj(menu, null, 1), 3);
        } else if (i == this.option4) {
            ads_mobile_sdk.sy3.a(coroutineScope, null, new ads_mobile_sdk.fl0(menu, null, 0), 3);
        } else if (i == this.option5) {
            ads_mobile_sdk.sy3.a(coroutineScope, null, new ads_mobile_sdk.gl0(menu, null, 0), 3);
        } else {
            ads_mobile_sdk.f11.c("Unsupported debug menu option: " + i, null);
            menu.k.set(false);
        }
    }
}
