package unnamed;

import android.view.View;

import com.mbridge.msdk.config.dynamic.baseview.ComponentButton;

/**
 * id 0 goes to ComponentButton.a; any other id goes to b on the banner g. target is cast to match.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.target;
        switch (i) {
            case 0:
                ComponentButton.a((ComponentButton) obj, view);
                return;
            default:
                ((com.zmaticoo.sdk.flow.components.banner.g) obj).b(view);
                return;
        }
    }
}
