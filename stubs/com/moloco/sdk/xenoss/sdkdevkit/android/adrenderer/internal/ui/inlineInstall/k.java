// Stands in for an obfuscated class of the Moloco ad SDK's renderer (its obfuscated build is not on Maven
// Central), with only the members the app's merged dispatchers call: the inline installer; it keeps the URLs it is handed.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall;

import java.util.ArrayList;
import java.util.List;

public class k {
    public final List<String> urls = new ArrayList<>();

    public void a(String url) { urls.add(url); }
}
