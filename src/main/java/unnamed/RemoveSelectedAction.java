/*
 * On invoke, launches RemoveSelectedCoroutine with the array list and context in the trash
 * fragment's view-lifecycle scope. It then registers a completion handler built from the list and
 * removes the list's entries from the fragment's pendingRestoreIds.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;

import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.List;

public final class RemoveSelectedAction implements Function0 {
    public final Context context;
    public final ArrayList arrayList;
    public final List list;
    public final TrashFragment trashFragment;

    public RemoveSelectedAction(TrashFragment trashFragment, List list, ArrayList arrayList, Context context) {
        this.trashFragment = trashFragment;
        this.list = list;
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        TrashFragment trashFragment = this.trashFragment;
        List list = this.list;
        ArrayList arrayList = this.arrayList;
        Context context = this.context;
        // Must run while the fragment has a view, because getViewLifecycleOwner throws otherwise.
        Job job = CoroutineBuilders.launch(LifecycleScopes.getLifecycleScope(trashFragment.getViewLifecycleOwner()), null, null, new RemoveSelectedCoroutine(trashFragment, arrayList, context, null), 3);
        ((Job) job).invokeOnCompletion(new FilesCompletion(list, 1));
        // pendingRestoreIds is cleared right after the launch, without waiting for the job to
        // finish.
        trashFragment.pendingRestoreIds.removeAll(CollectionUtils.toList(list));
        return Unit.INSTANCE;
    }
}
