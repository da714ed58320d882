/*
 * Binder proxy whose remote binder and interface descriptor are passed unchanged to its base.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends ads_mobile_sdk.rs implements RemoteServiceInterface {
   public RemoteServiceProxy(IBinder remote, String interfaceDescriptor) {
      super(remote, interfaceDescriptor);
   }
}
