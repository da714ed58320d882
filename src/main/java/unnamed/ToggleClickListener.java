/*
 * Click listener that acts on target by kind. Kind 0 flips an ExpandableSection's expanded flag
 * and updates its state, kind 1 calls a(true) on a q12, and any other kind calls a$1(2) on a yz0.
 */
package unnamed;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ToggleClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // No branch uses the clicked view; only the stored target and kind matter.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ExpandableSection section = (ExpandableSection) obj;
                section.expanded = !section.expanded;
                section.updateExpandedState();
                return;
            case 1:
                ((ads_mobile_sdk.q12) obj).a(true);
                return;
            default:
                ((ads_mobile_sdk.yz0) obj).a$1(2);
                return;
        }
    }
}
