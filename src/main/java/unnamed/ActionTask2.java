/*
 * Runs one of three actions chosen by kind when invoked as a Kotlin Function0, using the two
 * stored objects as inputs. Kind 0 opens an app from a details dialog, kind 2 hands both objects
 * to yads.jb0.a, and every other kind, including 1, hands them to yads.o86.a.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.zenbevex.superapp.pro.presentation.app.App;

public final class ActionTask2 implements Function0 {
    public final int kind;

    public final Object first;

    public final Object second;

    public ActionTask2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.first;
                AppItem appItem = (AppItem) this.second;

                int defaultValue = MainActivity.INIT_MARKER;
                // The flag is set before the overlay is toggled and before startActivity, so it is
                // already true when the launch happens.
                PermissionRepository.requestInProgress = true;
                activity.toggleOverlay(R.id.mainActivityContent, R.id.dangerousAppsAppDetailsDialog, 150L, 50L, false);

                // getLaunchIntentForPackage returns null when the package has no launchable entry;
                // then nothing is started and Unit is still returned.
                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(appItem.getPackageName());
                if (launchIntent != null) {
                    activity.startActivity(launchIntent);
                }

                return Unit.INSTANCE;
            }

            case 2:
                return yads.jb0.a((yads.jb0)this.first, (yads.kz3)this.second);

            default:
                return yads.o86.a((yads.o86)this.first, (yads.m86)this.second);
        }
    }
}
