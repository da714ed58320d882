/*
 * Assigns transition names to two parallel sets of views in one pass. For each index below count,
 * views[i] gets names[i] and sharedViews[i] gets sharedNames[i].
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class TransitionNameSetter implements Runnable {
    public final ArrayList sharedViews;
    public final ArrayList sharedNames;
    public final int count;
    public final ArrayList views;
    public final ArrayList names;

    public TransitionNameSetter(int count, ArrayList views, ArrayList names, ArrayList sharedViews, ArrayList sharedNames) {
        this.count = count;
        this.views = views;
        this.names = names;
        this.sharedViews = sharedViews;
        this.sharedNames = sharedNames;
    }

    @Override
    public final void run() {
        // All four lists must hold at least count elements, or get throws
        // IndexOutOfBoundsException. A count of zero changes nothing.
        for (int i = 0; i < this.count; i++) {
            View view = (View) this.views.get(i);
            String transitionName = (String) this.names.get(i);
            WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = ViewAnimators.sViewPropertyAnimatorMap;
            view.setTransitionName(transitionName);
            ((View) this.sharedViews.get(i)).setTransitionName((String) this.sharedNames.get(i));
        }
    }
}
