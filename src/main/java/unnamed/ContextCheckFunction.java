package unnamed;

import android.app.Activity;
import android.content.Context;

import com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel;

import java.util.List;
import java.util.Map;

/**
 * kind picks one of six unrelated actions; the argument must match that branch's cast.
 */
public final class ContextCheckFunction implements UnaryFunction {
    public final int kind;

    public ContextCheckFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                MutableFlag flag = (MutableFlag) obj;
                flag.getClass();
                flag.marked = true;
                return UnitValue.INSTANCE;
            }

            case 1: {
                ContactsListModel state = (ContactsListModel) obj;
                state.getClass();
                // True for zero or one contacts.
                boolean isSingle = state.contacts.size() <= 1;
                return isSingle;
            }

            case 2: {
                Context context = (Context) obj;
                List<BaseFragment.DebugPaywallItem> list = BaseFragment.debugItems;
                context.getClass();
                // context is only null-checked; the paywall params do not depend on it.
                Map params = SubscriptionFlowAttribution.subscriptionParams(2);

                PaywallScreen ad = new PaywallScreen(params);
                return new Resource(ad, true);
            }

            case 3: {
                Context context = (Activity) obj;
                context.getClass();
                Context applicationContext = context.getApplicationContext();
                // A null application context counts as not granted; 0 is the platform's granted
                // code.
                boolean isGranted = applicationContext != null &&
                        PermissionUtils.checkPermission(applicationContext, "android.permission.ACCESS_FINE_LOCATION") == 0;
                return isGranted;
            }

            case 4: {
                MutableFlag mutableFlag = (MutableFlag) obj;
                mutableFlag.getClass();
                mutableFlag.marked = true;
                // Unlike kind 0, this also disables the flag.
                mutableFlag.enabled = false;
                return UnitValue.INSTANCE;
            }

            default: {
                return yads.eo1.b(obj);
            }
        }
    }
}
