// Stands in for a class of the TradPlus ADX SDK (not on Maven Central), with only the members the first commit's
// TradPlus pieces call: the splash ad manager: its native info (q), bid (m),
// valid-impression count (C), shown container (B), OMID session (k), event sender (n), reporter payload (o), listener (e),
// VAST model (d); a(View) tells whether the view shows, a(ViewGroup) counts a check that has to run again.
package com.tp.adx.sdk;

import android.view.View;
import android.view.ViewGroup;
import com.iab.omid.library.tradplus.adsession.AdSession;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;

public class InnerSplashMgr {
    public TPNativeInfo q;
    public TPPayloadInfo.SeatBid.Bid m;
    public int C;
    public ViewGroup B;
    public AdSession k;
    public InnerSendEventMessage n;
    public Object o;
    public TPInnerAdListener e;
    public Object vastModel;
    public int pendingChecks;

    public Object d() { return vastModel; }
    public boolean a(View view) { return view.isShown(); }
    public void a(ViewGroup container) { pendingChecks++; }
}
