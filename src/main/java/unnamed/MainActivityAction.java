/*
 * Runs one of several actions picked by actionId against a target cast to the type that id
 * expects. Id 0 reports whether the big-files cleaner is in progress; id 1 calls showDialog with
 * the realtime permission dialog id, logs the continue click and asks for the next permission;
 * other ids forward to external functions.
 */
package unnamed;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import kotlin.jvm.functions.Function0;

public final class MainActivityAction implements Function0 {
    public final int actionId;
    public final Object target;

    public MainActivityAction(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int actionId = this.actionId;
        String str = null;
        Object target = this.target;
        switch (actionId) {
            case 0:
                BigFilesFragment bigFilesFragment = (BigFilesFragment) target;
                BigFilesViewModel bigFilesViewModel = bigFilesFragment.viewModel;
                if (bigFilesViewModel != null) {
                    // Unlike the other ids this one returns a Boolean; a null viewModel throws
                    // instead.
                    return Boolean.valueOf(bigFilesViewModel.getScope().getStatus() == CleanerState.CleanerStatus.PROGRESS);
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 1:
                MainActivity mainActivity = (MainActivity) target;
                int contentId = R.id.mainActivityContent;
                int dialogId = R.id.realtimePermissionManagerDialog;
                int sharedFlag = MainActivity.INIT_MARKER;
                mainActivity.showDialog(contentId, dialogId, 150L, 50L, false);
                AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                PermissionChecker permissionChecker = mainActivity.getPermissionChecker();
                if (permissionChecker != null) {
                    str = permissionChecker.getMessageRes();
                }
                // With no permission checker str stays null, so the event name becomes
                // perm_dialog_null_btn_continue.
                tracker.logEvent("perm_dialog_" + str + "_btn_continue");
                // The checker is read again rather than reused, so the request goes to whichever
                // checker is current after showDialog.
                PermissionChecker nextPermissionChecker = mainActivity.getPermissionChecker();
                if (nextPermissionChecker != null) {
                    nextPermissionChecker.requestNextPermission();
                    return UnitValue.INSTANCE;
                }
                return UnitValue.INSTANCE;
            case 2:
                return yads.ix2.w((yads.ix2) target);
            // Any id other than 0 to 2, negatives included, casts the target to yads.m83.
            default:
                return yads.m83.H1((yads.m83) target);
        }
    }
}
