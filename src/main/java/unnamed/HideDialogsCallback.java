/*
 * Handles two callback kinds, picked by switchId. Case 0 processes a back press for a
 * MainActivity: unless the activity blocks back presses, has an active blocker or has locked
 * navigation, it records which tracked dialogs are open, closes them all, and restores navigation
 * if back-stack entries were collected. If no dialog was open, or closing failed, the fragment in
 * containerView may consume the press as a BackPressHandler; otherwise a NavigateBack is sent to
 * the navigator. Any other switchId forwards target and an AppLovinAd to
 * com.yandex.mobile.ads.mediation.applovin.e.a.
 */
package unnamed;

import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.applovin.sdk.AppLovinAd;
import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Both fields are fixed at construction; target must match the type that switchId expects, since
 * invoke casts it without checking and a mismatch throws ClassCastException.
 */
public final class HideDialogsCallback implements dl3 {

    public final int switchId;
    public final Object target;

    public HideDialogsCallback(Object target, int switchId) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        MainActivity activity;
        switch (switchId) {
            case 0: {
                activity = (MainActivity) target;
                BackPressEvent backPressEvent = (BackPressEvent) object;
                int i = MainActivity.stateFlags;
                // If any of these three guards holds, the press is dropped entirely: no dialog is
                // closed, no fragment is asked and no navigation happens, but gy8.a is still
                // returned.
                if (!activity.blockBackPress
                        && activity.activeBlocker == null
                        && !activity.isNavigationLocked) {
                    (AnalyticsTracker.Companion.getInstance()).getClass();
                    // Each log call first fetches the AnalyticsTracker instance and calls getClass
                    // on it, which throws NullPointerException if the instance is null; the
                    // message itself goes to Log.d under the AnalyticsInfo tag.
                    Log.d("AnalyticsInfo", "All dialogs hidden");

                    Fragment fragment;
                    boolean dialogClosed;
                    // The labelled block yields dialogClosed. A clean run breaks out with the
                    // collected flag, while any exception skips the break and falls to false, so
                    // an error during closing still lets the press reach the fragment or the
                    // navigator.
                    hideDialogs: {
                        // Shared by every closeTrackedDialog call and every isDialogOpen check
                        // below; it turns true as soon as any one dialog is found open.
                        BooleanHolder isClosed = new BooleanHolder();

                        // Passed to each closeTrackedDialog call; if it is non-empty afterwards, a
                        // Restore of the current destination is sent.
                        List backStackEntries = new ArrayList();
                        try {
                            (AnalyticsTracker.Companion.getInstance()).getClass();
                            Log.d("AnalyticsInfo", "hideAllDialogs");
                            // The render reset runs only on API 31 and above. Its own catch logs a
                            // failure, so an error there does not abort the dialog closing that
                            // follows.
                            if (Build.VERSION.SDK_INT >= 31) {
                                try {
                                    View contentView = activity.findViewById(R.id.mainActivityContent);
                                    if (contentView != null) {
                                        RenderEffects.reset(contentView);
                                    }
                                } catch (Exception renderError) {
                                    AnalyticsTracker logger = AnalyticsTracker.Companion.getInstance();
                                    String message = renderError.getMessage();
                                    logger.getClass();
                                    String logText = "Error resetting render effect: " + message;
                                    Log.d("AnalyticsInfo", logText);
                                }
                            }
                            // The first five dialogs go through closeTrackedDialog, which receives
                            // the shared flag and list; the last argument is true for the first
                            // three and false for the permission-manager and exit dialogs.
                            MainActivity.closeTrackedDialog(activity, isClosed, backStackEntries, R.id.stopCleaningDialog, true);
                            MainActivity.closeTrackedDialog(activity, isClosed, backStackEntries, R.id.onAppBackStackedDialog, true);
                            MainActivity.closeTrackedDialog(activity, isClosed, backStackEntries, R.id.stopSecureDialog, true);
                            MainActivity.closeTrackedDialog(activity, isClosed, backStackEntries, R.id.realtimePermissionManagerDialog, false);
                            MainActivity.closeTrackedDialog(activity, isClosed, backStackEntries, R.id.exitWithoutScanDialog, false);
                            // isDialogOpen returns a nullable Boolean, so null counts as not open.
                            // These checks only set the flag; nothing is dismissed until the
                            // closeDialog sequence below, so the flag reflects what was open
                            // before closing began.
                            Boolean shown = activity.isDialogOpen(R.id.premiumDialog);
                            if (shown != null && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.premiumFunctionDialog);
                            if (shown != null && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.notificationActionDialog);
                            if (shown != null
                                    && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.deleteRequestDialog);
                            if (shown != null
                                    && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.limitPremiumDialog);
                            if (shown != null
                                    && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.appDetailsDialog);
                            if (shown != null
                                    && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.systemAppDetailsDialog);
                            if (shown != null && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.trashBinOnboardingDialog);
                            if (shown != null
                                    && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.trashBinCheckTrashDialog);
                            if (shown != null && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.alarmInfoDialog);
                            if (shown != null && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.alarmCreateDialog);
                            if (shown != null
                                    && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.dangerAppDeleteDialog);
                            if (shown != null && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.rateDialog);
                            if (shown != null
                                    && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.notFinishedOnboardDialog);
                            if (shown != null && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.notFinishedPayWallDialog);
                            if (shown != null && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.adPreparingLockDialog);
                            if (shown != null && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.disableWidgetDialog);
                            if (shown != null && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.updateRequiredDialog);
                            if (shown != null && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.compressionBackgroundDialog);
                            if (shown != null
                                    && shown) {
                                isClosed.value = true;
                            }

                            shown = activity.isDialogOpen(R.id.deleteOriginalDialog);
                            if (shown != null && shown) {
                                isClosed.value = true;
                            }
                            // Besides setting the flag, an open rewarded-download dialog has its
                            // countdown timer cancelled; a null timer is skipped, and the timer is
                            // left alone when the dialog is not reported open.
                            shown = activity.isDialogOpen(R.id.rewardedDownloadDialog);
                            if (shown != null && shown) {
                                isClosed.value = true;
                                CountDownTimer timer = activity.rewardedDownloadTimer;
                                if (timer != null) {
                                    timer.cancel();
                                }
                            }

                            // Every dialog is closed whatever the checks found; the
                            // exit-without-scan and alarm-create dialogs use dedicated close
                            // methods instead of closeDialog.
                            activity.closeDialog(R.id.stopCleaningDialog);
                            activity.closeDialog(R.id.onAppBackStackedDialog);
                            activity.closeDialog(R.id.stopSecureDialog);
                            activity.closeDialog(R.id.realtimePermissionManagerDialog);
                            activity.closeExitWithoutScanDialog();
                            activity.closeDialog(R.id.premiumDialog);
                            activity.closeDialog(R.id.premiumFunctionDialog);
                            activity.closeDialog(R.id.notificationActionDialog);
                            activity.closeDialog(R.id.deleteRequestDialog);
                            activity.closeDialog(R.id.limitPremiumDialog);
                            activity.closeDialog(R.id.appDetailsDialog);
                            activity.closeDialog(R.id.systemAppDetailsDialog);
                            activity.closeDialog(R.id.trashBinOnboardingDialog);
                            activity.closeDialog(R.id.trashBinCheckTrashDialog);
                            activity.closeDialog(R.id.alarmInfoDialog);
                            MainActivity.closeAlarmCreateDialog(activity);
                            activity.closeDialog(R.id.dangerAppDeleteDialog);
                            activity.closeDialog(R.id.rateDialog);
                            activity.closeDialog(R.id.notFinishedOnboardDialog);
                            activity.closeDialog(R.id.notFinishedPayWallDialog);
                            activity.closeDialog(R.id.adPreparingLockDialog);
                            activity.closeDialog(R.id.disableWidgetDialog);
                            activity.closeDialog(R.id.compressionBackgroundDialog);
                            activity.closeDialog(R.id.deleteOriginalDialog);
                            activity.closeDialog(R.id.rewardedDownloadDialog);
                            // A non-empty list means back-stack entries were gathered while
                            // closing; the navigation state then gets a Restore command for its
                            // current destination, which is skipped when that destination is null.
                            if (!backStackEntries.isEmpty()) {
                                String destination = activity.getNavigationState().currentDestination;
                                if (destination != null) {
                                    activity.getNavigationState().commands.send(new NavigationState.Command.Restore(destination));
                                }
                            }
                            dialogClosed = (boolean) isClosed.value;
                            // Reached only when nothing threw; the break skips the fallback false
                            // below.
                            break hideDialogs;
                        } catch (Exception error) {
                            // Any exception from the checks, closes or restore lands here. It is
                            // logged with its message, and the press is then treated as if no
                            // dialog had been open.
                            AnalyticsTracker errorLogger = AnalyticsTracker.Companion.getInstance();
                            String errorText =
                                    "Unexpected error in hideAllDialogs: " + error.getMessage();
                            errorLogger.getClass();
                            Log.d("AnalyticsInfo", errorText);
                        }
                        dialogClosed = false;
                    }
                    // Example: with no dialog open and the containerView fragment either not a
                    // BackPressHandler or returning false from onBackPressed, NavigateBack is
                    // sent. If a dialog was open, or the fragment returns true, the press ends
                    // here. The fragment is only looked up when no dialog was closed.
                    if (!dialogClosed
                            && !((fragment = activity.getSupportFragmentManager().findFragmentById(R.id.containerView))
                                            instanceof BackPressHandler
                                    && ((BackPressHandler) fragment).onBackPressed())) {
                        activity.getNavigator().navigate(new NavigateBack());
                    }
                }
                // Case 0 returns gy8.a whether or not anything was closed or navigated.
                return gy8.a;
            }
            default:
                // Any switchId other than 0 delegates here, casting target and the argument
                // without checks; a wrong type throws ClassCastException.
                return com.yandex.mobile.ads.mediation.applovin.e.a(
                        (com.yandex.mobile.ads.mediation.applovin.e) target, (AppLovinAd) object);
        }
    }
}
