// Stands in for a class of Google Play's inline-installs display settings (served in no artifact the build reaches),
// with only what the first commit's pieces use: the display settings, a bottom sheet and an engagement panel.
package com.google.android.play.core.hsdp.model;

public abstract class InlineInstallsDisplayConfig {
    public abstract BottomSheetDisplayConfig bottomSheet();
    public abstract EngagementPanelDisplayConfig engagementPanel();
}
