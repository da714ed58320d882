package unnamed;

public final class DispatchLambda3 implements bl3 {
    
    public final int kind;
    public final Object target;
    
    public DispatchLambda3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object invoke() {
        int currentKind = this.kind;
        Object receiver = this.target;
        
        switch (currentKind) {
            case 0: {
                final DuplicateContactsFragment fragment = (DuplicateContactsFragment) receiver;
                int zeroValue = DuplicateContactsFragment.ZERO_VALUE;
                AnalyticsTracker.Companion.getInstance().logEvent("fake_dcontacts_result_btn_back");
                NavigationViewModel navModel = fragment.viewModel;
                if (navModel == null) {
                    ld4.i("viewModel");
                    throw null;
                }
                navModel.routeIntent(fragment);
                return gy8.a;
            }
            case 1: {
                final ImageCompressionFragment fragment2 = (ImageCompressionFragment) receiver;
                int zero = ImageCompressionFragment.DEFAULT_MODE_INDEX;
                int mode = ImageCompressionFragment.DEFAULT_MODE_INDEX;
                fragment2.onBackClicked();
                gy8 result = gy8.a;
                return gy8.a;
            }
            default:
                return yads.vu0.H((yads.vu0) receiver);
        }
    }
}
