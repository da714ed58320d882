/*
 * One-argument callback picked by kind: 0 passes a Boolean to the trusted screen's selection-state
 * update, 1 forwards a throwable and the target to a static helper and returns its result, and any
 * other kind passes an event to the media stream controller.
 */
package unnamed;

import com.zenbevex.superapp.pro.presentation.fragments.trusted.TrustedFragment;
import com.unity3d.ads.adplayer.WebViewAdPlayer;

public final class TypedCallback
    implements OneArgFunction
{

    public final int kind;

    public final Object target;

    public TypedCallback(Object obj, int i)
    {
        kind = i;
        target = obj;
    }

    @Override
    public final Object invoke(Object obj)
    {
        switch (kind)
        {
        case 0:
        {
            TrustedFragment fragment = (TrustedFragment)target;
            // Unboxing throws NullPointerException when the argument is null.
            boolean enabled = (Boolean)obj;
            int stable = TrustedFragment.stable;
            fragment.updateSelectionState(enabled);
            return VoidResult.INSTANCE;
        }
        case 1:
            return WebViewAdPlayer.b((WebViewAdPlayer)target, (Throwable)obj);
        default:
            ((MediaStreamController)target).handleEvent((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.f.b)obj);
            return VoidResult.INSTANCE;
        }
    }
}
