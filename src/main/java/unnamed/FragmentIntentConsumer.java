/*
 * Casts each accepted value to Intent, which fails for other types, then calls a on the host
 * activity's c field without using the intent.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public final class FragmentIntentConsumer implements Consumer {
    public final FragmentHostActivity activity;

    public FragmentIntentConsumer(FragmentHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Intent intent = (Intent) obj;
        this.activity.c.a();
    }
}
