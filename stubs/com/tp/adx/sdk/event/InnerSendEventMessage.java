// Stands in for a class of the TradPlus ADX SDK (not on Maven Central), with only the members the first commit's
// TradPlus pieces call: the event sender; it keeps the show-end events sent.
package com.tp.adx.sdk.event;

import java.util.ArrayList;
import java.util.List;

public class InnerSendEventMessage {
    public final List<Integer> showEndEvents = new ArrayList<>();
    public void sendShowEndAd(int code) { showEndEvents.add(code); }
}
