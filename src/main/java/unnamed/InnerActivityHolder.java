/*
 * Keeps a single InnerActivity reference, set once in the constructor.
 */
package unnamed;

import com.tp.adx.sdk.ui.InnerActivity;

/**
 * 应用内广告 Activity 持有者.
 */
public final class InnerActivityHolder {

    public final InnerActivity activity;

    public InnerActivityHolder(InnerActivity activity) {
        this.activity = activity;
    }
}
