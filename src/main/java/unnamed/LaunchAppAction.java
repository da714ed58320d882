/*
 * Sets a shared request flag, closes the app details dialog, and then starts the stored app's
 * launch intent from the activity. The flag and the dialog close happen even when no intent is
 * found.
 */
package unnamed;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

/**
 * Closes the app details dialog and launches the selected app's launcher activity.
 */
public final class LaunchAppAction implements Function0 {
    public final MainActivity activity;
    public final AppItem appInfo;

    public LaunchAppAction(MainActivity mainActivity, AppItem appEntry) {
        this.activity = mainActivity;
        this.appInfo = appEntry;
    }

    @Override
    public final Object invoke() {
        int i = MainActivity.INIT_MARKER;

        PermissionRepository.requestInProgress = true;
        this.activity.toggleOverlay(R.id.mainActivityContent, R.id.appDetailsDialog, 150L, 50L, false);
        // getLaunchIntentForPackage returns null for a package without a launcher entry; in that
        // case nothing is started and no error is raised.
        Intent launchIntentForPackage = this.activity.getPackageManager().getLaunchIntentForPackage(this.appInfo.getPackageName());
        if (launchIntentForPackage != null) {
            this.activity.startActivity(launchIntentForPackage);
        }
        return Unit.INSTANCE;
    }
}
