/*
 * Runs when a fragment transition finishes. It logs at verbose level when FragmentManager logging
 * allows. It then calls c with the transition on the a of each operation, in list order.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class TransitionCompletionRunnable implements Runnable {
    public final TransitionEffect transition;

    public TransitionCompletionRunnable(TransitionEffect transition) {
        this.transition = transition;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Transition for all operations has completed");
        }
        TransitionEffect transition = this.transition;
        ArrayList operations = transition.c_3;
        // The size is read once, so the operation list must not change while the loop runs.
        int size = operations.size();
        int i = 0;
        while (i < size) {
            Object operation = operations.get(i);
            i++;
            ((EffectInfo) operation).a.c(transition);
        }
    }
}
