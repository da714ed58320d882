// Stands in for a class of the TradPlus ADX SDK (not on Maven Central), with only the members the first commit's
// TradPlus pieces call: the impression rules: whether the view must
// show, whether it is covered (not shown or of no size), and how many checks make an impression.
package com.tp.common;

import android.view.ViewGroup;

public final class InnerImpressionUtils {
    public static boolean needViewVisible(Object bid) { return true; }
    public static boolean isCover(ViewGroup container, Object bid, int width, int height) {
        return !container.isShown() || container.getWidth() == 0 || container.getHeight() == 0;
    }
    public static int getValidCount(Object bid) { return 1; }
}
