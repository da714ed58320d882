// Stands in for the TradPlus ADX SDK's utilities (not on Maven Central), with only what the
// first commit's SDK pieces call: hiding the system bars again over a full-screen ad.
package com.tp.adx.sdk.util;

import android.view.View;

public final class Utils {
    public static void a(View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
