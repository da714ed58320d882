/*
 * Wraps one target object behind four unrelated callback interfaces. Each callback casts the
 * target to the type its path expects and hands it to a static method or a listener. Only the
 * interface a caller actually uses matters, so an instance must be built with a target that
 * matches that one path, or the cast throws ClassCastException.
 */
package unnamed;

import com.applovin.mediation.adapter.MaxAdapter;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

import java.util.concurrent.Callable;

public final class CallbackAdapter implements Continuation, ListenerSet.Event, OnSuccessListener, MaxAdapter.OnCompletionListener {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onCompletion(MaxAdapter.InitializationStatus initializationStatus, String str) {
        com.applovin.impl.mediation.f.b((com.applovin.impl.x4) this.target, initializationStatus, str);
    }

    @Override
    public void onSuccess(Object result) {
        com.vungle.ads.internal.platform.c.a((com.vungle.ads.internal.platform.c) this.target, (AppSetIdInfo) result);
    }

    @Override
    public Object then(Task task) {
        return CrashlyticsWorker.f((Callable) this.target, task);
    }

    @Override
    public void invoke(Object listener) {
        // The listener gets the wrapped update object as its argument.
        PlaybackUpdate update = (PlaybackUpdate) this.target;
        ((com.google.android.exoplayer2.v.c) listener).t(update);
    }
}
