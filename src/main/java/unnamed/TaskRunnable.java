/*
 * A Callback whose invoke runs one of two actions chosen by kind, using the two stored objects.
 * Kind 0 casts first to HomeCategoryGroup and second to CategoryFragment, starts a ParamsWorker
 * for the group with the fragment's main activity, and returns Unit. Any other kind returns
 * LegacyShowUseCase.d's result, passing first as Listeners and second as String.
 */
package unnamed;

import com.unity3d.ads.core.data.model.Listeners;
import com.unity3d.ads.core.domain.LegacyShowUseCase;

import kotlin.Unit;

public final class TaskRunnable implements kotlin.jvm.functions.Function0
{
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(int kind, Object first, Object second)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke()
    {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i)
        {
            case 0:
                HomeCategoryGroup group = (HomeCategoryGroup) obj2;
                CategoryFragment categoryFragment = (CategoryFragment) obj;
                int nextContentIndex = CategoryFragment.DEFAULT_START_INDEX;
                new ParamsWorker(group.getCategory(), categoryFragment.getMainActivity()).start(null);
                break;
            default:
                return LegacyShowUseCase.d((Listeners) obj2, (String) obj);
        }
        return Unit.INSTANCE;
    }
}
