// Stands in for the Mintegral SDK's dynamic-view button (not on Maven Central), with only the
// members the first commit's SDK pieces call: a(button, view) keeps the clicked view.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentButton {
    public android.view.View clicked;

    public static void a(ComponentButton button, android.view.View view) { button.clicked = view; }
}
