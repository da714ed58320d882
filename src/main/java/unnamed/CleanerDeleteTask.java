/*
 * Kotlin no-argument function that, when invoked, asks the trash fragment to start its delete
 * action on a list of the selection and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import com.zenbevex.superapp.pro.R;

public final class CleanerDeleteTask implements Function0 {
    public final TrashFragment fragment;
    public final Iterable selection;

    public CleanerDeleteTask(TrashFragment fragment, Iterable selection) {
        this.fragment = fragment;
        this.selection = selection;
    }

    @Override
    public final Object invoke() {
        int i = TrashFragment.ZERO;
        TrashFragment trashFragment = this.fragment;
        // toList takes a snapshot at invoke time, so later changes to the Iterable do not reach
        // the started action.
        trashFragment.startAction(R.raw.cleaner_action_delete, CollectionsKt.toList(this.selection), false);
        return Unit.INSTANCE;
    }
}
