/*
 * Deferred step of an install-referrer connection attempt. It closes the client when the
 * coordinator's abort check for this attempt number says so; otherwise it starts a connection with
 * the given callback.
 */
package unnamed;

import com.android.installreferrer.api.InstallReferrerClient;

public final class ReferrerCheckTask implements Runnable {
   public final ReferrerStateListener owner;
   public final int attempt;
   public final InstallReferrerClient client;
   public final JobContext callback;

   public ReferrerCheckTask(ReferrerStateListener owner, int attempt, InstallReferrerClient client, JobContext callback) {
      this.owner = owner;
      this.attempt = attempt;
      this.client = client;
      this.callback = callback;
   }

   @Override
   public final void run() {
      ReferrerCoordinator coordinator = this.owner.viewModelHolder;
      if (ReferrerCoordinator.shouldAbort(coordinator, this.attempt)) {
         ReferrerCoordinator.closeClient(this.client);
      } else {
         ReferrerCoordinator.startConnection(1, coordinator, this.callback, this.client);
      }
   }
}
