/*
 * Wraps one of five no-argument actions in a single Function0. The integer kind, fixed at
 * construction, picks the action, and the stored target is cast to the type that action needs. A
 * target of the wrong type for its kind fails with ClassCastException only when invoke runs. Kinds
 * 1 and 3 act on fragments and return Unit; the others return whatever their static helper
 * returns.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class DispatchThunk implements Function0 {
   /**
    * Selects the branch in invoke. Only 0 to 3 are matched explicitly; every other value,
    * negatives included, takes the default branch.
    */
   public final int kind;
   public final Object target;

   public DispatchThunk(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

    @Override
    public final Object invoke() {
        Object arg = this.target;
        switch (this.kind) {
            case 0:
                return AndroidDiagnosticEventRepository.b((AndroidDiagnosticEventRepository) arg);
            case 1: {
                PhotoCompressionFragment fragment = (PhotoCompressionFragment) arg;
                MainActivity activity = fragment.getMainActivity();
                // With no attached MainActivity the action is skipped silently but still returns
                // Unit.
                if (activity != null) {
                    activity.runWithCallbacks(new FragmentBindingAction(false, fragment, false),
                            new BindingRefreshTask(false, fragment, false));
                }
                return Unit.INSTANCE;
            }
            case 2:
                return ServiceProvider.T2((ServicesRegistry) arg);
            case 3:
                ((TrashFragment) arg).setLoading(false);
                return Unit.INSTANCE;
            // Any unmatched kind casts the target to yads.vu0, so a target of another type throws
            // here.
            default:
                return yads.vu0.e0((yads.vu0) arg);
        }
    }
}
