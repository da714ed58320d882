/*
 * Removes its observer from the owning registry when the observed lifecycle reaches ON_DESTROY;
 * all other lifecycle events are ignored.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class ObserverCleanup implements LifecycleStateObserver2 {
   public final ObserverRegistry owner;
   public final uh5 observer;

   public ObserverCleanup(ObserverRegistry owner, uh5 observer) {
      this.owner = owner;
      this.observer = observer;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      ObserverRegistry owner = this.owner;
      if (event == Lifecycle.Event.ON_DESTROY) {
         owner.removeObserver(this.observer);
      }
   }
}
