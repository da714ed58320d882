/*
 * Handles a delete click for duplicate videos. It logs dvideos_btn_clean_all when the view model's
 * selected count equals the adapter's item count, otherwise dvideos_btn_delete, then calls
 * handleAction with the delete animation id. Last, it launches a DeleteVideosTask in the view
 * model's scope with the set p31.i0 builds from selectedIds and with the adapter.
 */
package unnamed;

import com.zenbevex.superapp.pro.R;

import androidx.lifecycle.ViewModelKt;
import java.util.Set;

/**
 * Logs the delete click and starts the deletion of the selected items.
 */
public final class DeleteClickHandler implements bl3 {
    public final /* synthetic */ DuplicateVideosFragment fragment;
    public final /* synthetic */ Set selectedIds;

    /**
     * The uo7 argument is assigned to a Set field, so uo7 must be a Set type.
     */
    public DeleteClickHandler(DuplicateVideosFragment fragment, uo7 selectedIds) {
        this.fragment = fragment;
        this.selectedIds = selectedIds;
    }

    @Override
    public final Object invoke() {
        DuplicateVideosFragment this$0 = this.fragment;
        DuplicateVideosViewModel viewModel = this$0.viewModel;
        if (viewModel == null) {
            ld4.i("viewModel");
            throw null;
        }
        Integer numD = (Integer) viewModel.selectedCount.getValue();
        Integer num = numD != null ? numD : null;
        DuplicateVideosAdapter adapter = this$0.adapter;
        // With a null adapter the second value is null.
        if (ld4.d(num, adapter != null ? Integer.valueOf(adapter.items.size()) : null)) {
            AnalyticsTracker.Companion.getInstance().logEvent("dvideos_btn_clean_all");
        } else {
            AnalyticsTracker.Companion.getInstance().logEvent("dvideos_btn_delete");
        }
        this$0.handleAction(R.raw.photos_action_delete, null, false);
        DuplicateVideosViewModel viewModel2 = this$0.viewModel;
        if (viewModel2 == null) {
            ld4.i("viewModel");
            throw null;
        }
        DuplicateVideosAdapter adapter2 = this$0.adapter;
        Set selectedIds = this.selectedIds;
        Set setT = p31.i0((Iterable) selectedIds);
        tm0.f(ViewModelKt.getViewModelScope(viewModel2), null, null, new DeleteVideosTask(viewModel2, setT, adapter2, null), 3);
        return gy8.a;
    }
}
