/*
 * Performs one of two deferred calls chosen by id: id 0 hands a communicator message to the
 * messaging service helper, and any other id invokes a method on the media-source target.
 */
package unnamed;

import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;

public final class MessageDispatchTask implements Runnable {
   public final int taskId;
   public final Object target;

   public MessageDispatchTask(Object target, int taskId) {
      this.taskId = taskId;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.taskId) {
         case 0:
            MessagingServiceImpl.d((CommunicatorMessageImpl)this.target);
            break;
         default:
            ((com.google.android.exoplayer2.source.l)this.target).l();
      }
   }
}
