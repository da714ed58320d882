/*
 * A supplier chosen by kind: kind 0 creates a new ContentModel on every call, and any other kind
 * delegates.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class ProviderFactory2 implements Function0
{
    public final int kind;

    public ProviderFactory2(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final Object invoke()
    {
        switch (kind)
        {
            case 0: return new ContentModel();

            default: return yads.gk0.c();
        }
    }
}
