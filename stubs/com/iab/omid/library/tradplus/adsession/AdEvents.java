// Stands in for the IAB Open Measurement SDK copy shaded into TradPlus (not on Maven Central): the events of a session,
// which it marks.
package com.iab.omid.library.tradplus.adsession;

public class AdEvents {
    public final AdSession session;
    public AdEvents(AdSession session) { this.session = session; }
    public static AdEvents createAdEvents(AdSession session) { return new AdEvents(session); }
    public void loaded() { session.loaded = true; }
    public void impressionOccurred() { session.impression = true; }
}
