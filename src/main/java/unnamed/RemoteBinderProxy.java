/*
 * IInterface wrapper that keeps the IBinder it was given and returns that same reference from
 * asBinder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteBinderProxy implements IInterface {

    public final IBinder binder;

    public RemoteBinderProxy(final IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
