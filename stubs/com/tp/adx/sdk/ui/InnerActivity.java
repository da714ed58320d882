// Stands in for a class of the TradPlus ADX SDK (not on Maven Central), with only what the
// first commit's SDK pieces use: the activity that shows its full-screen ads.
package com.tp.adx.sdk.ui;

import android.app.Activity;

public class InnerActivity extends Activity {
}
