// Stands in for the TradPlus cross-promotion SDK's APK confirm pop-up (not on Maven Central), with
// only the members the first commit's SDK pieces call: c(window, view) keeps the clicked view.
package com.tradplus.crosspro.ui;

public class ApkConfirmCNPopupWindow {
    public android.view.View clicked;

    public static void c(ApkConfirmCNPopupWindow window, android.view.View view) { window.clicked = view; }
}
