/*
 * Runs one of five deferred actions, chosen by an id fixed at construction, on the stored target.
 * Ids 0 and 3 and any unlisted id delegate to static helpers of the target's class, id 1 reads a
 * boolean holder, and id 2 shows email-only duplicates.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.zenbevex.superapp.pro.R;
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer;

import java.util.ArrayList;

public final class ChainInvoker implements Function0 {
   public final int taskId;
   public final Object target;

   public ChainInvoker(Object target, int taskId) {
      this.taskId = taskId;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // Each case casts the target to the type it expects, so an id paired with a target of
      // another type throws ClassCastException.
      switch (this.taskId) {
         case 0:
            return AndroidFullscreenWebViewAdPlayer.a((AndroidFullscreenWebViewAdPlayer)this.target);
         case 1:
            // Returns the holder's element as it is at call time, boxed, not the value it had when
            // the invoker was built.
            return ((Ref.BooleanRef)this.target).element;
         case 2: {
            DuplicateContactsFragment fragment = (DuplicateContactsFragment)this.target;
            DuplicateContactsViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }
            // Nothing is shown when the email group list is empty; the view model is read again
            // before use, and each read throws if it was never set.
            if (!viewModel.getEmailGroups().isEmpty()) {
               DuplicateContactsViewModel currentViewModel = fragment.viewModel;
               if (currentViewModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }
               ArrayList emailDuplicates = currentViewModel.getEmailGroups();
               fragment.showDuplicatesList(R.string.duplicate_email_address_only, emailDuplicates, false);
            }
            return Unit.INSTANCE;
         }
         case 3:
            return yads.ej0.t((yads.ej0)this.target);
         default:
            return yads.k84.a((yads.k84)this.target);
      }
   }
}
