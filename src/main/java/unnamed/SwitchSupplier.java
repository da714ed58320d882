/*
 * Runs one of several actions chosen by kind on a stored target. Kind one clears contact selection
 * and closes a merge dialog, kind two records and launches a photo compression run, and kind four
 * builds a combined Boolean state. The other kinds call static methods on the target's type. The
 * target must match the kind, since each branch casts it.
 */
package unnamed;

import kotlin.Unit;
import android.content.SharedPreferences;
import android.util.Log;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.zenbevex.superapp.pro.presentation.app.App;
import com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel;
import com.unity3d.ads.core.data.repository.AndroidMediationRepository;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class SwitchSupplier implements Callback {
    public final int kind;
    public final Object target;

    public SwitchSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return AndroidMediationRepository.a((AndroidMediationRepository) target);
            case 1:
                {
                    DuplicateContactsFragment fragment = (DuplicateContactsFragment) target;
                    int fragmentInit = DuplicateContactsFragment.INITIAL_STATE;
                    // The dialog is closed only while the fragment still has a main activity. A
                    // null activity skips the close, but the selection is still cleared.
                    MainActivity activity = fragment.getMainActivity();
                    if (activity != null) {
                        int content = R.id.content;
                        int mergeRequestDialog = R.id.mergeRequestDialog;
                        int activityInit = MainActivity.INIT_MARKER;
                        activity.closeDialog(content, mergeRequestDialog, 150L, 50L, false);
                    }
                    ContactsAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        // Every item's selected flag is reset before updateSelectedCount runs, so
                        // the recount happens only after all flags are cleared.
                        List<ContactsListModel> items = adapter.getItems();
                        Iterator iterator = ((Iterable) items).iterator();
                        while (iterator.hasNext()) {
                            ((ContactsListModel) iterator.next()).selected = false;
                        }
                        DuplicateContactsViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            // A viewModel that was never set raises Kotlin's
                            // uninitialized-property exception, so the throw null after it is
                            // never reached.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        viewModel.updateSelectedCount();
                        Unit unit = Unit.INSTANCE;
                        // Notifies every row from index 0 with the payload_selection payload. An
                        // empty list skips the notification.
                        if (!((Collection) items).isEmpty()) {
                            adapter.notifyItemRangeChanged(0, items.size(), "payload_selection");
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    PhotoCompressionFragment fragment = (PhotoCompressionFragment) target;
                    int size = fragment.getSelectedImages().size();
                    ObservableValue<Boolean> premiumState = App.premiumState;
                    if (!App.Companion.isPremium()) {
                        // The daily counter is capped at 10 for non-premium users
                        int count = fragment.dailyCompressionCount + size;
                        // For example, 8 already used plus 5 selected gives 13, which is stored as
                        // 10. The capped count is then saved under
                        // DAILY_IMAGE_COMPRESSION_LIMIT_KEY in INTERNAL_PREFERENCES.
                        fragment.dailyCompressionCount = count > 10 ? 10 : count;
                        SharedPreferences sharedPreferences = fragment.requireContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
                        sharedPreferences.getClass();
                        PreferenceWriter.putInt(sharedPreferences, "DAILY_IMAGE_COMPRESSION_LIMIT_KEY",
                                fragment.dailyCompressionCount);
                    }
                    ImageCompressionViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    boolean replaceOriginals = fragment.replaceOriginals;
                    ArrayList selected = viewModel.getSelectedImages();
                    // Sizes the map from the selection count. collectionSizeOrDefault falls back
                    // to 10, mapCapacity turns that into a capacity, and any result below 16 is
                    // raised to 16.
                    int expectedSize = MapsHelper.mapCapacity(IterablesHelper.collectionSizeOrDefault(selected, 10));
                    int capacity = expectedSize < 16 ? 16 : expectedSize;
                    // byKey maps each image key to its item. When two selected items share a key,
                    // the later item replaces the earlier one because put overwrites.
                    LinkedHashMap byKey = new LinkedHashMap<>(capacity);
                    int selectedCount = selected.size();
                    int index = 0;
                    while (index < selectedCount) {
                        Object item = selected.get(index);
                        index++;
                        byKey.put(((ImageInfo2) item).key, item);
                    }
                    // keys holds one entry per selected item, duplicates included. toSet reduces
                    // them to distinct keys, and the log message reports both sizes.
                    ArrayList keys = new ArrayList<>(IterablesHelper.collectionSizeOrDefault(selected, 10));
                    int keyCount = selected.size();
                    int keyIndex = 0;
                    while (keyIndex < keyCount) {
                        Object item = selected.get(keyIndex);
                        keyIndex++;
                        keys.add(((ImageInfo2) item).key);
                    }
                    Set unique = CollectionsHelper.toSet(keys);
                    CompressionEngine scheduler = CompressionEngine.INSTANCE;
                    scheduler.getClass();
                    // A new session id is taken from the engine's shared counter and stored on the
                    // view model before the job starts. The same id is also passed to the item and
                    // completion actions.
                    long sessionId = CompressionEngine.requestCounter.incrementAndGet();
                    viewModel.sessionId = sessionId;
                    Log.d("ImageCompressionVM", "compressStart selected=" + selected.size() + ", unique=" + unique.size());
                    // Any previous compression job is cancelled and the cancelled flag is cleared
                    // before the new job replaces it, so the view model tracks only one job.
                    kotlinx.coroutines.Job job = viewModel.compressionJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    viewModel.cancelled = false;
                    viewModel.compressionJob = scheduler.start(unique, 2,
                            new CompressionStartAction(viewModel, replaceOriginals, null),
                            new CompressionItemAction(viewModel, selected, unique, sessionId, byKey, null),
                            new CompressionCompleteAction(unique, sessionId, viewModel));
                    // After the start call, progress resets to zero, the selection UI is hidden
                    // and the fragment switches to compression mode.
                    viewModel.progress = new ImageCompressionViewModel.Progress(0);
                    viewModel.selectionVisible.setValue(Boolean.FALSE);
                    fragment.showMode(PhotoCompressionFragment.ProcessingState.COMPRESS, false, null);
                    return Unit.INSTANCE;
                }
            case 3:
                return ServiceProvider.F0((ServicesRegistry) target);
            case 4:
                {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q renderer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q) target;
                    // Combines stream p with the Boolean stream from n.l() through an m combiner,
                    // then turns the result into a state with stateIn, starting eagerly with false
                    // as the initial value.
                    StateStream source = renderer.p;
                    ValueStream<Boolean> visibility = renderer.n.l();
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m combiner = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m(3,
                            null);
                    return Streams.stateIn(new CombinedStream(source, visibility, combiner), renderer.g,
                            StartPolicy.Companion.EAGERLY, Boolean.FALSE);
                }
            default:
                return yads.vu0.F((yads.vu0) target);
        }
    }
}
