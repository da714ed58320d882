// Stands in for a class of the zMaticoo ad SDK (not on Maven Central), with only the members the first commit's
// SDK pieces call: b clears an image view.
package com.zmaticoo.sdk.base.common.util;

import android.widget.ImageView;

public class h0 {
    public static void b(ImageView view) { view.setImageDrawable(null); }
}
