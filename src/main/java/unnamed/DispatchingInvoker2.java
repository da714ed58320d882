/*
 * Runs one of four actions chosen by an integer id fixed at construction, casting the stored
 * target to the type that action needs. Ids 0 and 2 pass the target to a static helper and return
 * its result. Id 1 logs an analytics event and starts the empty-folders function through the
 * fragment's main activity. Any other id starts video compression for the fragment's selection.
 * That branch updates the daily counter for non-premium users, cancels any running compression
 * job, and starts a new one whose callbacks receive a fresh request id that is also stored on the
 * view model.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import com.zenbevex.superapp.pro.presentation.app.App;
import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public final class DispatchingInvoker2 implements bl3 {
    /**
     * Selects the branch in invoke; every value other than 0, 1 and 2 falls to the
     * video-compression branch.
     */
    public final int id;
    /**
     * Cast to a different type for each id, so an id paired with the wrong kind of target makes
     * invoke throw ClassCastException.
     */
    public final Object target;

    public DispatchingInvoker2(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return AndroidAdQualityVersionDataSource.b((ClassNotFoundException) this.target);
            case 1: {
                EmptyFoldersFragment emptyFoldersFragment = (EmptyFoldersFragment) this.target;
                int i = EmptyFoldersFragment.INITIAL_VALUE;
                AnalyticsTracker.Companion.getInstance().logEvent("fake_emptyfolders_result_btn_grant");
                new FunctionStarter(ScreenType.EMPTY_FOLDERS, emptyFoldersFragment.getMainActivity(), null, false, kotlin.collections.MapsKt.emptyMap(), true, true).startFunction();
                return gy8.a;
            }
            case 2:
                return ServiceProvider.N((ServicesRegistry) this.target);
            default: {
                VideoCompressionFragment videoCompressionFragment = (VideoCompressionFragment) this.target;
                int size = videoCompressionFragment.getSelectedVideos().size();
                // Non-premium users have the selection size added to the daily count, capped at
                // 10, and the result is persisted; for example, a count of 7 with 5 videos
                // selected stores 10.
                if (!App.Companion.isPremium()) {
                    int min = Math.min(videoCompressionFragment.dailyCompressionCount + size, 10);
                    videoCompressionFragment.dailyCompressionCount = min;
                    SharedPreferences sharedPreferences = videoCompressionFragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
                    // Dereferences the preferences so that a null value fails here, before the
                    // write.
                    sharedPreferences.getClass();
                    PrefsWriter.putInt(sharedPreferences, "DAILY_VIDEO_COMPRESSION_LIMIT_KEY", min);
                }
                VideoCompressionViewModel videoCompressionViewModel = videoCompressionFragment.viewModel;
                // If the view model is unset, ld4.i is called with its name and throw null raises
                // a NullPointerException, so the rest of the branch never runs on a null view
                // model.
                if (videoCompressionViewModel == null) {
                    ld4.i("viewModel");
                    throw null;
                }
                boolean compressOption = videoCompressionFragment.replaceOriginals;
                ArrayList list = videoCompressionViewModel.getSelectedVideos();
                int capacity = m65.e(j31.m(list, 10));
                // Whatever m65.e returns for this list, the map starts with at least 16 slots.
                int initialCapacity = capacity < 16 ? 16 : capacity;
                // Selected entries keyed by id, plus the set of distinct ids
                LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
                int listSize = list.size();
                int index = 0;
                while (index < listSize) {
                    Object entry = list.get(index);
                    index++;
                    // A later entry with the same id replaces the earlier value but keeps the
                    // first insertion position, so the map holds one VideoItem per id.
                    map.put(((VideoItem) entry).id, entry);
                }
                ArrayList ids = new ArrayList<>(j31.m(list, 10));
                int idsSize = list.size();
                int idIndex = 0;
                while (idIndex < idsSize) {
                    Object entry = list.get(idIndex);
                    idIndex++;
                    ids.add(((VideoItem) entry).id);
                }
                Set set = p31.i0(ids);
                CompressionEngine engine = CompressionEngine.INSTANCE;
                // The counter lives on CompressionEngine, so each start gets a new id even across
                // view models; the same id goes to both the items callback and the done callback.
                long requestId = CompressionEngine.requestCounter.incrementAndGet();
                videoCompressionViewModel.currentRequestId = requestId;
                // A Set holds no duplicate elements, so two selected items sharing an id can make
                // unique smaller than selected.
                Log.d("VideoCompressionVM", "compressStart selected=" + list.size() + ", unique=" + set.size());
                kotlinx.coroutines.Job previousJob = videoCompressionViewModel.compressionJob;
                // The old job is cancelled before cancelRequested is cleared and the field is
                // replaced, so only the newest job stays referenced.
                if (previousJob != null) {
                    previousJob.cancel(null);
                }
                videoCompressionViewModel.cancelRequested = false;
                // The returned job is kept so that the next start can cancel it.
                videoCompressionViewModel.compressionJob = engine.start(set, 1,
                        new CompressStartCallback(videoCompressionViewModel, compressOption, null),
                        new CompressItemsCallback(videoCompressionViewModel, list, set, requestId, map, null),
                        new CompressDoneCallback(set, requestId, videoCompressionViewModel));
                // Progress is reset to 0 and doneState to false only after the new job is started;
                // then the fragment switches to COMPRESS mode.
                videoCompressionViewModel.state = new VideoCompressionViewModel.Progress(0);
                videoCompressionViewModel.doneState.setValue(Boolean.FALSE);
                videoCompressionFragment.switchMode(VideoCompressionFragment.Mode.COMPRESS, false, null);
                return gy8.a;
            }
        }
    }
}
