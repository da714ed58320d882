// Stands in for the Moloco SDK's obfuscated VAST renderer event (render.i), which
// BindingUpdateAction2 passes on.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

public class i {
}
