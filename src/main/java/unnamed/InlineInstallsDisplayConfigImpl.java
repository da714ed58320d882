/*
 * Immutable value holder for the bottom-sheet and engagement-panel configs of an inline install
 * display, with value-based equals, hashCode and toString. Either part may be null, and equals and
 * hashCode handle the null cases explicitly.
 */
package unnamed;

import com.google.android.play.core.hsdp.model.BottomSheetDisplayConfig;
import com.google.android.play.core.hsdp.model.EngagementPanelDisplayConfig;
import com.google.android.play.core.hsdp.model.InlineInstallsDisplayConfig;

public final class InlineInstallsDisplayConfigImpl extends InlineInstallsDisplayConfig {

    public final BottomSheetDisplayConfig bottomSheet;
    public final EngagementPanelDisplayConfig engagementPanel;

    public InlineInstallsDisplayConfigImpl(BottomSheetDisplayConfig bottomSheet,
            EngagementPanelDisplayConfig engagementPanel) {
        super();
        this.bottomSheet = bottomSheet;
        this.engagementPanel = engagementPanel;
    }

    @Override
    public final BottomSheetDisplayConfig bottomSheet() {
        return bottomSheet;
    }

    @Override
    public final EngagementPanelDisplayConfig engagementPanel() {
        return engagementPanel;
    }

    @Override
    public final String toString() {
        return "InlineInstallsDisplayConfig{bottomSheet=" + this.bottomSheet + ", engagementPanel=" + this.engagementPanel + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any InlineInstallsDisplayConfig, not only this class, and reads the other side
        // through its accessors, so another implementation with equal parts counts as equal.
        if (o instanceof InlineInstallsDisplayConfig) {
            InlineInstallsDisplayConfig that = (InlineInstallsDisplayConfig)o;
            BottomSheetDisplayConfig sheet = this.bottomSheet;
            if (sheet == null) {
                if (that.bottomSheet() != null) {
                    return false;
                }
            } else if (!sheet.equals(that.bottomSheet())) {
                return false;
            }

            EngagementPanelDisplayConfig panel = this.engagementPanel;
            // Two null panels are equal; a null panel never equals a non-null one.
            if (panel == null) {
                return that.engagementPanel() == null;
            }
            return panel.equals(that.engagementPanel());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int panelHash = 0;
        BottomSheetDisplayConfig sheet = this.bottomSheet;
        // Null parts hash as 0. The bottom-sheet hash is XORed with 1000003, multiplied by 1000003
        // and XORed with the panel hash; with both parts null that is 1000003 * 1000003, which
        // wraps to -721379959.
        int hash = (sheet == null ? 0 : sheet.hashCode()) ^ 1000003;
        EngagementPanelDisplayConfig panel = this.engagementPanel;
        if (panel != null) {
            panelHash = panel.hashCode();
        }
        return hash * 1000003 ^ panelHash;
    }
}
