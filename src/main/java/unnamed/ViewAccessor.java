/*
 * Abstract way to look up views by id and to ask whether the view is attached.
 */
package unnamed;

import android.view.View;

public abstract class ViewAccessor {
    public abstract View findViewById(int viewId);

    public abstract boolean isViewAttached();
}
