/*
 * Holds one of six Function1 behaviours selected by kind at construction and applied to the
 * argument in invoke. Kinds 0 and 4 mutate a MutableFlag, 1 and 3 return Boolean checks, 2 builds
 * a navigation command, and any other kind delegates to yads.eo1.b.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContextCheckFunction implements Function1 {
    public final int kind;

    public ContextCheckFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                MutableFlag flag = (MutableFlag) obj;
                // getClass serves as a null check: a null argument throws before the flag is
                // touched.
                flag.getClass();
                flag.marked = true;
                return Unit.INSTANCE;
            }

            case 1: {
                ContactsListModel state = (ContactsListModel) obj;
                state.getClass();
                // True for zero or one contacts, false once there are two or more.
                boolean isSingle = state.getContacts().size() <= 1;
                return isSingle;
            }

            case 2: {
                Context context = (Context) obj;
                List<GeneralSettingsFragment.DebugPaywallItem> list = GeneralSettingsFragment.debugPaywallItems;
                context.getClass();
                // The paywall parameters come from SubscriptionFlowAttribution and are wrapped
                // into an AlternatePaywallDestination inside the returned command.
                Map params = SubscriptionFlowAttribution.INSTANCE.subscriptionParams(2);

                AlternatePaywallDestination ad = new AlternatePaywallDestination(params);
                return new NavigationCommand(ad, true);
            }

            case 3: {
                Context context = (Activity) obj;
                context.getClass();
                Context applicationContext = context.getApplicationContext();
                // Yields false when there is no application context; otherwise true only when the
                // fine-location check returns 0.
                boolean isGranted = applicationContext != null &&
                        PermissionUtils.checkSelfPermission(applicationContext, "android.permission.ACCESS_FINE_LOCATION") == 0;
                return isGranted;
            }

            case 4: {
                MutableFlag mutableFlag = (MutableFlag) obj;
                mutableFlag.getClass();
                mutableFlag.marked = true;
                mutableFlag.enabled = false;
                return Unit.INSTANCE;
            }

            default: {
                return yads.eo1.b(obj);
            }
        }
    }
}
