/*
 * Runs one of four actions picked by the type fixed at construction, casting the stored payload to
 * the class that action needs. Type 0 passes a NoClassDefFoundError payload to
 * AndroidAdQualityVersionDataSource.a, type 1 logs an event and routes back from the empty-folders
 * screen, type 2 reports whether a junk scan is nearly done, and any other type starts video
 * compression through either a permission flow or a gallery picker.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;

import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource;

import kotlin.collections.MapsKt;

public final class ActionInvoker2 implements NoArgFunction {
    public final int type;
    /**
     * Must be an instance of the class the chosen branch casts to, or invoke fails with a
     * ClassCastException.
     */
    public final Object payload;

    public ActionInvoker2(Object obj, int i) {
        this.type = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        Object obj = this.payload;
        switch (i) {
            case 0:
                return AndroidAdQualityVersionDataSource.a((NoClassDefFoundError) obj);
            case 1:
                EmptyFoldersFragment emptyFoldersFragment = (EmptyFoldersFragment) obj;
                int i2 = EmptyFoldersFragment.INITIAL_VALUE;
                AnalyticsTracker.Companion.getInstance().logEvent("fake_emptyfolders_result_btn_back");
                NavigationViewModel navigationViewModel = emptyFoldersFragment.viewModel;
                if (navigationViewModel != null) {
                    navigationViewModel.routeIntent(emptyFoldersFragment);
                } else {
                    throw null;
                }
                return VoidResult.INSTANCE;
            case 2:
                JunkFragment junkFragment = (JunkFragment) obj;
                FragmentJunkBinding binding = junkFragment.getBinding();
                // When the view binding is gone the switch breaks, and the method returns false at
                // the end.
                if (binding != null) {
                    ProgressBar progressBar = binding.progressBar;
                    // A non-positive max means no progress total is known yet, so the scan counts
                    // as unfinished.
                    if (progressBar.getMax() <= 0) {
                        return Boolean.FALSE;
                    }
                    JunkViewModel junkViewModel = junkFragment.viewModel;
                    if (junkViewModel != null) {
                        // True once at least 99 percent is processed, compared in longs so the
                        // products cannot overflow int: with max 200, 198 items give 19800 >=
                        // 19800 and return true, while 197 return false.
                        return junkViewModel.getJobScope().processedCount * 100L >= ((long) progressBar.getMax()) * 99;
                    }
                    throw null;
                }
                break;
            default:
                VideoCompressionFragment videoCompressionFragment = (VideoCompressionFragment) obj;
                VideoCompressionViewModel videoCompressionViewModel = videoCompressionFragment.viewModel;
                if (videoCompressionViewModel == null) {
                    throw null;
                }
                // Without storage permission it goes to the compression screen's start flow
                // instead of opening the picker.
                if (!videoCompressionViewModel.hasStoragePermission()) {
                    new FunctionStarter(ScreenType.VIDEO_COMPRESSION, videoCompressionFragment.getMainActivity(), null, false, MapsKt.emptyMap(), true, true).startFunction();
                } else {
                    AnalyticsTracker.Companion.getInstance().logEvent("video_compression_pick_from_gallery");
                    ActivityResultLauncher<Intent> activityResultLauncher = videoCompressionFragment.activityLauncher;
                    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    // Picks from the shared external video collection, limited to video types and
                    // allowing several selections; the result returns through the fragment's
                    // launcher.
                    Intent intent = new Intent("android.intent.action.PICK", uri);
                    intent.setType("video/*");
                    intent.addFlags(3);
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    activityResultLauncher.launch(intent);
                }
                return VoidResult.INSTANCE;
        }
        return Boolean.FALSE;
    }
}
