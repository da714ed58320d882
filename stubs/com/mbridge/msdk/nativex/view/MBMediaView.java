// Stands in for a class of the Mintegral (MBridge) SDK (not on Maven Central), with only the members the first
// commit's SDK pieces call: the media view; it keeps its listener.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;
import com.mbridge.msdk.out.OnMBMediaViewListener;

public class MBMediaView extends FrameLayout {
    public OnMBMediaViewListener listener;
    public MBMediaView(Context context) { super(context); }
    public void setOnMediaViewListener(OnMBMediaViewListener listener) { this.listener = listener; }
}
