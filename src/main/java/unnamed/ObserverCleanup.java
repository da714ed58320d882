package unnamed;

/**
 * Removes the registered observer from its registry on ON_DESTROY. All other events are ignored.
 */
public final class ObserverCleanup implements LifecycleStateObserver2 {
   public final ObserverRegistry owner;
   public final RegisteredObserver observer;

   public ObserverCleanup(ObserverRegistry owner, RegisteredObserver observer) {
      this.owner = owner;
      this.observer = observer;
   }

   @Override
   public final void onStateChanged(LifecycleSource source, ViewLifecycle.Event event) {
      ObserverRegistry owner = this.owner;
      if (event == ViewLifecycle.Event.ON_DESTROY) {
         owner.removeObserver(this.observer);
      }
   }
}
