/*
 * Wraps a FragmentActivity.a instance; refresh only calls R on its f field.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class FragmentHolder {
    public final FragmentActivity.a activity;

    public FragmentHolder( FragmentActivity.a activity) {
        this.activity = activity;
    }

    public final void refresh() {
        this.activity.f.R();
    }
}
