package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.zenbevex.superapp.pro.R;

public final class SelectionCountUpdater implements dl3 {
    public final ServiceOwner fragment;

    public SelectionCountUpdater(ServiceOwner fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer selectedCount = (Integer) obj;
        final ServiceOwner self = this.fragment;
        int i = ServiceOwner.DEFAULT_FLAG;
        
        DuplicatePhotosBinding binding = null;
        try {
            binding = self.binding;
        } catch (Exception e) {
            ErrorLogger.log(ServiceOwner.class, "withBinding getter failed in ", "BaseFragment", e);
            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
            String className = ServiceOwner.class.getSimpleName();
            o66[] params = new o66[4];
            params[0] = new o66<>("fragment", className);
            String msg = e.getMessage();
            params[1] = new o66<>("error", msg == null ? "unknown" : msg);
            params[2] = new o66<>("error_type", e.getClass().getSimpleName());
            params[3] = new o66<>("stackTrace", Log.getStackTraceString(e));
            analytics.logEvent("binding_getter_error", n65.h(params));
        }
        
        boolean bAttached = self.getView() != null;
        if (binding == null || !bAttached) {
            boolean bPresent = binding != null;
            String className2 = ServiceOwner.class.getSimpleName();
            String msg2 = "withBinding skipped (binding=" + bPresent + ", viewPresent=" + bAttached;
            WarningLogger.log(msg2, className2, "BaseFragment");
            AnalyticsTracker analytics2 = AnalyticsTracker.Companion.getInstance();
            String className3 = ServiceOwner.class.getSimpleName();
            String bStr = String.valueOf(binding == null);
            String vStr = String.valueOf(!bAttached);
            String stateName = "UNAVAILABLE";
            if (bAttached) {
                try {
                    stateName = self.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception e2) {}
            } else {
                stateName = "NO_VIEW";
            }
            analytics2.logEvent("binding_update_skipped", n65.h(
                    new o66<>("fragment", className3),
                    new o66<>("binding_null", bStr),
                    new o66<>("view_null", vStr),
                    new o66<>("lifecycle_state", stateName)
            ));
            return gy8.a;
        }

        nt4.b state = null;
        try {
            state = self.getViewLifecycleOwner().getLifecycle().getCurrentState();
        } catch (Exception e3) {}
        
        if (state == null || state == nt4.b.DESTROYED) {
            WarningLogger.log(ServiceOwner.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
            AnalyticsTracker analytics3 = AnalyticsTracker.Companion.getInstance();
            String className4 = ServiceOwner.class.getSimpleName();
            String bStr = "false";
            String vStr = String.valueOf(bAttached == true ? false : true);
            String lifecycleStr = state != null ? state.name() : "UNAVAILABLE";
            analytics3.logEvent("binding_update_skipped", n65.h(
                    new o66<>("fragment", className4),
                    new o66<>("binding_null", bStr),
                    new o66<>("view_null", vStr),
                    new o66<>("lifecycle_state", lifecycleStr)
            ));
        } else {
            try {
                TextView summaryText = binding.summaryText;
                String selectedStr = self.getString(R.string.selected);
                String ofStr = self.getString(R.string.of);
                DuplicatePhotosViewModel vm = self.viewModel;
                if (vm == null) {
                    ld4.i("viewModel");
                    throw null;
                }
                Object totalCount = vm.totalCount.d();
                String itemsStr = self.getString(R.string.items);
                
                String resultStr = selectedStr + ": " + selectedCount + " " + ofStr + " " + totalCount + " " + itemsStr;
                summaryText.setText(resultStr);

                int buttonResId = selectedCount > 0 ? R.string.delete : R.string.autoselect_and_clean;
                binding.actionButton.setText(self.getString(buttonResId));
            } catch (Exception e4) {
                ErrorLogger.log(ServiceOwner.class, "withBinding ERROR in ", "BaseFragment", e4);
                AnalyticsTracker analytics4 = AnalyticsTracker.Companion.getInstance();
                String className5 = ServiceOwner.class.getSimpleName();
                o66[] params2 = new o66[4];
                params2[0] = new o66<>("fragment", className5);
                String msg2 = e4.getMessage();
                params2[1] = new o66<>("error", msg2 == null ? "unknown" : msg2);
                params2[2] = new o66<>("error_type", e4.getClass().getSimpleName());
                params2[3] = new o66<>("stackTrace", Log.getStackTraceString(e4));
                analytics4.logEvent("binding_block_error", n65.h(params2));
            }
        }
        return gy8.a;
    }
}
