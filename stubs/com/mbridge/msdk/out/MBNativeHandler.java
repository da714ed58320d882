// Stands in for a class of the Mintegral (MBridge) SDK (not on Maven Central), with only the members the first
// commit's SDK pieces call: the native ad handler; it keeps the views registered for clicks.
package com.mbridge.msdk.out;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class MBNativeHandler {
    public final List<View> registeredViews = new ArrayList<>();
    public void registerView(View container, List<View> views, Campaign campaign) { registeredViews.addAll(views); }
    public void unregisterView(View container, List<View> views, Campaign campaign) { registeredViews.removeAll(views); }
}
