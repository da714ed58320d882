/*
 * Invoked from the duplicate photos fragment, it checks network availability through the
 * fragment's safe context. With a connection, it asks the main activity to show a dialog built
 * from a cancel action, a confirm action wrapping onFallback, and the view model's current
 * countData value. Without a connection, it skips the dialog and runs onFallback at once.
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectivityCheckAction implements Function0<Unit> {
    public final DuplicatePhotosFragment fragment;
    public final MainActivity activity;
    public final PendingAction onFallback;

    public ConnectivityCheckAction(DuplicatePhotosFragment serviceOwner, MainActivity mainActivity, PendingAction pendingAction) {
        this.fragment = serviceOwner;
        this.activity = mainActivity;
        this.onFallback = pendingAction;
    }

    @Override
    public final Unit invoke() {
        int i = DuplicatePhotosFragment.INIT_MARKER;
        StorageStats2 networkUtils = StorageStats2.INSTANCE;
        DuplicatePhotosFragment fragment = this.fragment;
        Context safeContext = fragment.getSafeContext();
        networkUtils.getClass();
        boolean connected = NetworkUtils.isNetworkAvailable(safeContext);
        PendingAction onFallback = this.onFallback;
        if (connected) {
            // The cancel action is created with kind 0, and the confirm action receives onFallback
            // with kind 1. Only the confirm action holds a reference to onFallback on this path.
            DialogCancelAction cancelAction = new DialogCancelAction(0);
            DialogConfirmAction confirmAction = new DialogConfirmAction(onFallback, 1);
            DuplicatePhotosViewModel duplicatePhotosViewModel = fragment.viewModel;
            // Without a viewModel, throwUninitializedPropertyAccessException is called with the field name and this method does not
            // return normally.
            if (duplicatePhotosViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            this.activity.showDialog(cancelAction, confirmAction, (Integer) duplicatePhotosViewModel.countData.getValue());
        } else {
            // When offline, no dialog appears and onFallback runs directly on the calling thread
            // before this method returns.
            onFallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
