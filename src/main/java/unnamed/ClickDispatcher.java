package unnamed;

import android.view.View;

import com.mbridge.msdk.config.dynamic.baseview.ComponentButton;
import com.tradplus.crosspro.ui.ApkConfirmCNPopupWindow;

/**
 * One listener class for five click targets. Kinds 0, 1, 3, 4 and any other kind each cast target
 * to a different type. Kind 3 goes to ComponentButton.a; kind 4 goes to b on the banner g.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        // Every branch passes the clicked view on to its handler.
        switch (i) {
            case 0:
                ApkConfirmCNPopupWindow.c((ApkConfirmCNPopupWindow) obj, view);
                return;
            case 1:
                ((com.zmaticoo.sdk.flow.components.video.a) obj).i(view);
                return;
            case 3:
                ComponentButton.a((ComponentButton) obj, view);
                return;
            case 4:
                ((com.zmaticoo.sdk.flow.components.banner.g) obj).b(view);
                return;
            default:
                ((com.zmaticoo.sdk.flow.components.endcard.u) obj).a(view);
                return;
        }
    }
}
