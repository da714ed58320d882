/*
 * A deferred call chosen by kind: the stored argument goes to one of two static handlers depending
 * on the target's type, and the handler's result is returned.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class ServiceCallable implements Function0
{
    public final int kind;
    public final Object target;
    public final yads.u86 argument;

    public ServiceCallable(Object target, yads.u86 argument, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke()
    {
        int kind = this.kind;
        yads.u86 argument = this.argument;
        Object target = this.target;
        switch (kind)
        {
            case 0: return yads.l96.a((yads.l96)target, argument);

            // Every kind other than 0 lands here.
            default: return yads.s86.a((yads.s86)target, argument);
        }
    }
}
