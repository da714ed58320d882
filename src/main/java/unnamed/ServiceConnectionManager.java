/*
 * Manages a bound connection to the service described by an intent, queuing work until the binding
 * is ready. bindAsync posts bindInternal to a handler from the thread factory. bindInternal runs a
 * task at once when connected, queues it while a bind is in progress, or starts a new bind.
 * unbindInternal2 tears the connection down and drops queued tasks. A failed bind and an unbind
 * both notify every registered listener through zzv.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IInterface;
import android.util.Log;

import com.google.android.gms.internal.playcore_hsdp.zzg;
import com.google.android.gms.internal.playcore_hsdp.zzj;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ServiceConnectionManager {
    public final Context context;
    public final Intent bindIntent;
    public final ServiceListener listener;
    public final ArrayList pendingTasks = new ArrayList();
    public final zzg threadFactory;
    public final String action;
    public final BinderDeathRecipient deathRecipient;
    public final CopyOnWriteArrayList listeners;
    public int bindCount;
    /**
     * Set when a bind starts and cleared when the bind fails or on unbind; while it is true, new
     * tasks are queued instead of run.
     */
    public boolean bound;

    public ManagedServiceConnection connection;

    public IInterface service;

    public ServiceConnectionManager(Context context, String action, Intent bindIntent, ServiceListener listener) {
        this.listeners = new CopyOnWriteArrayList();
        this.bindCount = 0;
        this.context = context;
        this.action = action;
        this.bindIntent = bindIntent;
        this.listener = listener;
        this.threadFactory = zzj.zza(new HandlerThreadFactory(action));
        this.deathRecipient = new BinderDeathRecipient(this);
    }


    public final void notifyListeners() {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((ConnectionListener) iterator.next()).zzv();
        }
    }


    public final void postToHandler(Runnable runnable) {
        ((Handler) this.threadFactory.zza()).post(new HandlerTask(runnable));
    }


    public final void unbindInternal2(boolean resetBinder) {
        // With no connection there is nothing to unbind, so the method returns without touching
        // state or notifying listeners.
        if (this.connection == null) {
            return;
        }
        Log.i("ServiceConnMgrImpl", "Unbind from service.");
        try {
            Context context = this.context;
            ManagedServiceConnection connection = this.connection;
            if (connection == null) {
                throw null;
            }
            context.unbindService(connection);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from unbindService is logged and ignored, so the local
            // state below is still reset.
            Log.w("ServiceConnMgrImpl", "Failed to unbind service", e);
        }
        this.bound = false;
        if (this.service != null) {
            // The death recipient is unlinked only when resetBinder is true; either way the
            // service reference is dropped.
            if (resetBinder) {
                unlinkFromDeath();
            }
            this.service = null;
        }
        this.connection = null;
        // Queued tasks are discarded, not run, when the connection is torn down.
        ArrayList arrayList = this.pendingTasks;
        synchronized (arrayList) {
            arrayList.clear();
        }
        Log.i("ServiceConnMgrImpl", "notifyOnDisconnected in unbindInternal()");
        notifyListeners();

    }


    public final void unlinkFromDeath() {
        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "unlinkToDeath");
        }
        try {
            IInterface iInterface = this.service;
            if (iInterface == null) {
                throw null;
            }
            iInterface.asBinder().unlinkToDeath(this.deathRecipient, 0);
        } catch (NoSuchElementException e) {
            Log.w("ServiceConnMgrImpl", "Binder already died, failed to unlinkToDeath", e);
        }
    }


    public final void bindAsync(final Runnable task) {
        postToHandler(new Runnable() {
            @Override
            public final void run() {
                bindInternal(task);
            }
        });
    }

    public final void bindInternal(Runnable runnable) {
        // bound is tested first, so tasks are queued while a bind is in progress even if service
        // is set. A task runs immediately, on the calling thread, only when bound is false and
        // service is non-null. A null task is ignored in every case.
        if (this.service != null || this.bound) {
            if (this.bound) {
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "Waiting to bind to the service.");
                }
                ArrayList arrayList = this.pendingTasks;
                synchronized (arrayList) {
                    if (runnable != null) {
                        arrayList.add(runnable);
                    }
                }
                return;
            } else if (runnable != null) {
                runnable.run();
                return;
            } else {
                return;
            }
        }
        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "Initiate binding to the service.");
        }
        ArrayList arrayList2 = this.pendingTasks;
        synchronized (arrayList2) {
            if (runnable != null) {
                arrayList2.add(runnable);
            }
        }
        // The connection and the bound flag are set before bindService is called, so a later call
        // queues its task instead of starting a second bind.
        this.connection = new ManagedServiceConnection(this);
        this.bound = true;
        this.bindCount++;
        if (!this.context.bindService(this.bindIntent, this.connection, 65)) {
            if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                Log.i("ServiceConnMgrImpl", "Failed to bind to the service.");
            }
            // On failure the queued tasks, including the one just added, are dropped, and
            // listeners receive zzv and then zzt.
            this.bound = false;
            ArrayList arrayList3 = this.pendingTasks;
            synchronized (arrayList3) {
                arrayList3.clear();
            }
            notifyListeners();
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((ConnectionListener) iterator.next()).zzt();
            }
        }
    }
}
