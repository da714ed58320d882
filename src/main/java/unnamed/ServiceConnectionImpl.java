/*
 * Bridges binder callbacks to the owning ServiceClient. Each connect or disconnect is logged, and
 * the real handling runs in a task posted to the client's handler, so it runs on that handler's
 * thread, in posting order, after the callback returns.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionImpl implements ServiceConnection {
	public final ServiceClient owner;

	public ServiceConnectionImpl(ServiceClient owner) {
		this.owner = owner;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		ServiceClient client = this.owner;
		client.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", name);
		// The task keeps the binder so that the deferred handling can use it.
		ServiceConnectedTask task = new ServiceConnectedTask(this, binder);
		client.getHandler().post(task);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		ServiceClient client = this.owner;
		client.logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
		ServiceDisconnectedTask task = new ServiceDisconnectedTask(this);
		client.getHandler().post(task);
	}
}
