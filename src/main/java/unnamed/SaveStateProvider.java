/*
 * Returns an empty Bundle as saved state; before that, it dispatches an ON_STOP lifecycle event
 * for the host activity.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public final class SaveStateProvider implements StateRegistry.StateProvider {
   public final FragmentHostActivity activity;

   public SaveStateProvider(FragmentHostActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Bundle saveState() {
      int i = FragmentHostActivity.h;
      FragmentHostActivity current;

      do {
         current = this.activity;
      } while(FragmentHostActivity.h(current.g()));

      // The event is sent each time state is saved, before the bundle is created.
      current.d.c(ViewLifecycle.Event.ON_STOP);
      return new Bundle();
   }
}
