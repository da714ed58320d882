/*
 * Logs an analytics event, opens a dialog in the main activity's content area, then runs the
 * stored settings action, in that order on every invoke. Nothing guards against repeated calls, so
 * each one logs again and requests the dialog again.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

public final class ShowTrashDialogAction implements Function0 {
    public final MainActivity activity;
    public final CheckSettingsAction settingsAction;

    public ShowTrashDialogAction(MainActivity activity, CheckSettingsAction settingsAction) {
        this.activity = activity;
        this.settingsAction = settingsAction;
    }

    @Override
    public final Object invoke() {
        AnalyticsTracker.Companion.getInstance().logEvent("check_trash_dialog_btn_check");
        this.activity.showDialog(R.id.mainActivityContent, R.id.trashBinCheckTrashDialog, 150L, 50L, false);
        this.settingsAction.invoke();
        return Unit.INSTANCE;
    }
}
