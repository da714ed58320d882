/*
 * Handles the two advertiser-dialog actions for a video ad. One copies the about-advertiser link
 * to the clipboard and shows a toast; the other opens the link in a viewing activity. Both read
 * the link through the video manager's j field. Both hold the activity only weakly and do nothing
 * once it has been collected or is finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tp.adx.sdk.InnerMediaVideoMgr;

import java.lang.ref.WeakReference;

public final class AdvertiserLinkActions implements AdvertiserDialog.Listener {
    public final WeakReference activityRef;
    public final InnerMediaVideoMgr videoManager;

    public AdvertiserLinkActions(InnerMediaVideoMgr innerMediaVideoMgr, WeakReference weakReference) {
        this.videoManager = innerMediaVideoMgr;
        this.activityRef = weakReference;
    }

    @Override
    public final void onCopyLink() {
        WeakReference weakReference = this.activityRef;
        if (weakReference.get() == null || ((Activity) weakReference.get()).isFinishing()) {
            return;
        }
        // The link is copied as is, and the toast is shown even when the link is empty.
        ClipboardUtil.copyText((Context) weakReference.get(), this.videoManager.j.getExt().getAboutAdvertiserLink());
        Toast.makeText((Context) weakReference.get(), "Copy to clipboard successful!", 0).show();
    }

    @Override
    public final void onOpenLink() {
        WeakReference weakReference = this.activityRef;
        if (weakReference.get() == null || ((Activity) weakReference.get()).isFinishing()) {
            return;
        }
        Context context = (Context) weakReference.get();
        String aboutAdvertiserLink = this.videoManager.j.getExt().getAboutAdvertiserLink();
        // Any failure while parsing or starting the activity is swallowed, for example when no app
        // handles the link.
        try {
            // An empty or null link opens nothing.
            if (TextUtils.isEmpty(aboutAdvertiserLink)) {
                return;
            }
            Uri uri = Uri.parse(aboutAdvertiserLink);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setData(uri);
            // The value is Intent.FLAG_ACTIVITY_NEW_TASK. It is needed because the context may not
            // be the top activity's own task.
            intent.setFlags(268435456);
            context.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }
}
