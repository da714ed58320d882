package unnamed;

import android.content.Context;

import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

/**
 * When offline, onFallback runs at once. When online, a dialog is shown first, and its confirm
 * action is built around onFallback.
 */
public final class ConnectivityCheckAction implements bl3 {
    public final ServiceOwner fragment;
    public final MainActivity activity;
    public final PendingAction onFallback;

    public ConnectivityCheckAction(ServiceOwner serviceOwner, MainActivity mainActivity, PendingAction pendingAction) {
        this.fragment = serviceOwner;
        this.activity = mainActivity;
        this.onFallback = pendingAction;
    }

    @Override
    public final Object invoke() {
        int i = ServiceOwner.REQUEST_CODE;
        StorageStats2 networkUtils = StorageStats2.INSTANCE;
        ServiceOwner fragment = this.fragment;
        Context safeContext = fragment.getSafeContext();
        networkUtils.getClass();
        boolean connected = StorageStats2.isNetworkAvailable(safeContext);
        PendingAction onFallback = this.onFallback;
        if (connected) {
            DialogCancelAction cancelAction = new DialogCancelAction(0);
            DialogConfirmAction confirmAction = new DialogConfirmAction(onFallback, 1);
            DuplicatePhotosViewModel duplicatePhotosViewModel = fragment.viewModel;
            // Without a viewModel, ld4.i is called with the field name and this method does not
            // return normally.
            if (duplicatePhotosViewModel == null) {
                ld4.i("viewModel");
                throw null;
            }
            // The dialog gets the count as it reads at this moment, cast to Integer.
            this.activity.showDialog(cancelAction, confirmAction, (Integer) duplicatePhotosViewModel.countData.d());
        } else {
            onFallback.invoke();
        }
        return gy8.a;
    }
}
