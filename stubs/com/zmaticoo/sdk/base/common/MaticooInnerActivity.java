// Stands in for a class of the zMaticoo ad SDK (not on Maven Central), with only the members the first commit's
// SDK pieces call: the SDK's ad activity; b finishes it, a takes its WebView's progress.
package com.zmaticoo.sdk.base.common;

import android.app.Activity;
import android.webkit.WebView;

public class MaticooInnerActivity extends Activity {
    public void b() { finish(); }

    public void a(WebView webView, int progress) { }
}
