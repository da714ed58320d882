/*
 * Sets a shared request flag, closes the app details dialog, and then starts the stored app's
 * launch intent from the activity. The flag and the dialog close happen even when no intent is
 * found.
 */
package unnamed;

import android.content.Intent;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

/**
 * Closes the app details dialog and launches the selected app's launcher activity.
 */
public final class LaunchAppAction implements Invokable {
    public final MainActivity activity;
    public final AppInfo appInfo;

    public LaunchAppAction(MainActivity mainActivity, AppInfo appEntry) {
        this.activity = mainActivity;
        this.appInfo = appEntry;
    }

    @Override
    public final Object invoke() {
        int i = MainActivity.staticInitMarker;

        PermissionRepository.requestInProgress = true;
        this.activity.closeDialog(R.id.mainActivityContent, R.id.appDetailsDialog, 150L, 50L, false);
        // getLaunchIntentForPackage returns null for a package without a launcher entry; in that
        // case nothing is started and no error is raised.
        Intent launchIntentForPackage = this.activity.getPackageManager().getLaunchIntentForPackage(this.appInfo.packageName);
        if (launchIntentForPackage != null) {
            this.activity.startActivity(launchIntentForPackage);
        }
        return VoidResult.INSTANCE;
    }
}
