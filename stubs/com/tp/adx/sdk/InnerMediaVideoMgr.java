// Stands in for a class of the TradPlus ADX SDK (not on Maven Central), with only the members the first commit's
// TradPlus pieces call: the video ad manager and the bid it shows (j).
package com.tp.adx.sdk;

import com.tp.adx.sdk.bean.TPPayloadInfo;

public class InnerMediaVideoMgr {
    public TPPayloadInfo.SeatBid.Bid j;
}
