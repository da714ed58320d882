/*
 * Wraps one of seven zero-argument actions as a Function0, chosen by opcode and run against
 * payload when invoke is called. The payload's runtime type must match what the chosen case casts
 * it to, or invoke throws ClassCastException. The first three cases act only for their side effect
 * and return Unit, while the others return whatever their helper returns.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;

import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ActionInvoker implements Function0 {
    /**
     * Selects the case in invoke: 0 to 5 map to explicit cases, and any other value, negatives
     * included, runs the default.
     */
    public final int opcode;

    public final Object payload;

    public ActionInvoker(Object payload, int opcode) {
        this.opcode = opcode;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object result;
        int op = this.opcode;
        Object target = this.payload;
        switch (op) {
            case 0:
                BigFilesFragment bigFilesFragment = (BigFilesFragment) target;
                int defaultStep = BigFilesFragment.DEFAULT_STEP;
                bigFilesFragment.onPermissionResult(false);
                return Unit.INSTANCE;
            case 1:
                BaseFragment2 fragment = (BindingFragment) target;
                int defaultIndex = BindingFragment.stable;
                // When no main activity is available the back navigation is skipped, and Unit is
                // still returned.
                MainActivity mainActivity = fragment.getMainActivity();
                if (mainActivity != null) {
                    mainActivity.getNavigator().navigate(new NavigateBack());
                }
                return Unit.INSTANCE;
            case 2:
                ((ConfigUpdateListenerRegistration) target).remove();
                return Unit.INSTANCE;
            case 3:
                return ServiceProvider.t((ServicesRegistry) target);
            case 4:
                yads.m83 component = (yads.m83) target;
                return yads.m83.W1(component);
            case 5:
                return yads.nx2.u((yads.nx2) target);
            default:
                result = yads.ur2.a((Context) target);
                break;
        }
        return result;
    }
}
