/*
 * Holds one untyped value whose meaning depends on the method called: a treats it as an ArrayList
 * for yads.qq1.a, apply as an AppLovin ad for its static D, and then as a Task passed with the
 * completed task to FirebaseRemoteConfig.e.
 */
package unnamed;

import com.applovin.impl.m5;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

public final class TaskContinuationAdapter implements Continuation, Transformer, yads.js {
    /**
     * Each method casts this to a different type, so only the method matching the constructor
     * argument can succeed; the others throw ClassCastException.
     */
    public final Object value;

    public TaskContinuationAdapter(Object obj) {
        this.value = obj;
    }

    @Override // yads.js
    public List a() {
        return yads.qq1.a((ArrayList) this.value);
    }

    @Override // unnamed.Transformer
    public Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b.D((com.applovin.impl.sdk.ad.b) this.value, (m5) obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        return FirebaseRemoteConfig.e((Task) this.value, task);
    }
}
