/*
 * Supplier picked by kind: kind 0 builds a new OnboardingNewGirlFragment on every call, and every
 * other kind returns the result of a static factory call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ModuleFactory
    implements Function0
{
    public final int kind;

    public ModuleFactory(int i)
    {
        kind = i;
    }

    @Override
    public final Object invoke()
    {
        switch (kind)
        {
        default:
            return yads.gk0.a();

        case 0: // '\0'
        {
            int stable = OnboardingNewGirlFragment.START_INDEX;
            return new OnboardingNewGirlFragment();
        }
        }
    }

}
