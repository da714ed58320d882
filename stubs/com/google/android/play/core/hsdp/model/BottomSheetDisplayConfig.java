// Stands in for a class of Google Play's inline-installs display settings (served in no artifact the build reaches),
// with only what the first commit's pieces use: the bottom sheet's settings.
package com.google.android.play.core.hsdp.model;

public class BottomSheetDisplayConfig {
}
