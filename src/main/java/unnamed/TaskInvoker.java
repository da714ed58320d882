/*
 * Runs one of five deferred actions chosen by id on its target. Id 0 refreshes counters on the
 * big-files view model; the other ids delegate to static helpers of the target's class.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class TaskInvoker implements kotlin.jvm.functions.Function0 {
   public final int taskId;
   public final Object target;

   public TaskInvoker(Object target, int taskId) {
      this.taskId = taskId;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // Each case casts the target, so each id must be paired with a target of the type its case
      // expects.
      switch (this.taskId) {
         case 0: {
            BigFilesViewModel viewModel = ((BigFilesFragment)this.target).viewModel;
            // An unset view model throws as an uninitialized property, and no refresh happens.
            if (viewModel == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }
            viewModel.updateCounters();
            return kotlin.Unit.INSTANCE;
         }
         case 1:
            return ServiceProvider.D0((ServicesRegistry)this.target);
         case 2:
            return yads.ix2.v((yads.ix2)this.target);
         case 3:
            return yads.m83.U1((yads.m83)this.target);
         default:
            return yads.nx2.x((yads.nx2)this.target);
      }
   }
}
