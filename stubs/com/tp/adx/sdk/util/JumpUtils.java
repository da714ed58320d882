// Stands in for a class of the TradPlus ADX SDK (not on Maven Central), with only the members the first commit's
// TradPlus pieces call: the privacy page address (none set here).
package com.tp.adx.sdk.util;

import android.content.Context;

public class JumpUtils {
    public static String privacyUrl;
    public static String getJumpPrivacyUrl(Context context) { return privacyUrl; }
}
