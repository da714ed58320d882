// Stands in for the Unity Ads SDK's ad-viewer invocation handler (its obfuscated build is not on
// Maven Central), with only the members the app's merged dispatchers call: hands the ad its handler.
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.model.AdObject;

public class HandleInvocationsFromAdViewer {
    public static Object W(AdObject ad, HandleInvocationsFromAdViewer handler) {
        ad.invocations.add(handler);
        return kotlin.Unit.INSTANCE;
    }

    public static Object U(AdObject ad, HandleInvocationsFromAdViewer handler) { ad.invocations.add(handler); return kotlin.Unit.INSTANCE; }
    public static Object m() { return new HandleInvocationsFromAdViewer(); }
    public static Object L(HandleInvocationsFromAdViewer handler) { handler.invocations++; return kotlin.Unit.INSTANCE; }
    public static Object B(HandleInvocationsFromAdViewer handler) { return handler; }
    public static Object u(AdObject ad, HandleInvocationsFromAdViewer handler) { ad.invocations.add(handler); return kotlin.Unit.INSTANCE; }
    public static Object s(HandleInvocationsFromAdViewer handler) { return kotlin.Unit.INSTANCE; }
    public int invocations;
    public static Object G(HandleInvocationsFromAdViewer handler) { handler.invocations++; return kotlin.Unit.INSTANCE; }
}
