/*
 * Runs one of four deferred UI actions, picked by kind, on two captured objects and returns Unit.
 * Kind 0 shows a medium-size file category, kind 1 animates the action dialog and deletes a file,
 * kind 2 finishes a list load, and any other kind deletes a schedule. Each kind casts the captured
 * objects to its own types, so a mismatched pairing makes invoke throw ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;

public final class ActionTask implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ArrayList arrayList = (ArrayList) first;
                BigFilesFragment bigFilesFragment = (BigFilesFragment) second;
                // An empty list leaves the category unshown, so no empty medium section appears.
                if (!arrayList.isEmpty()) {
                    bigFilesFragment.showCategory(R.string.medium, arrayList);
                }
                return Unit.INSTANCE;
            case 1:
                BaseFragment2 fragment = (MemoryAnalysisFragment) first;
                File selectedFile = (File) second;
                MainActivity activity = fragment.getMainActivity();
                // The dialog animation is skipped when the fragment has no activity, but the
                // delete below still runs.
                if (activity != null) {
                    int content = R.id.content;
                    int actionDialog = R.id.actionDialog;
                    activity.animateDialog(content, actionDialog, 150L, 50L, false);
                }
                StorageStats2.delete(fragment.getSafeContext(), selectedFile);
                return Unit.INSTANCE;
            case 2:
                ListFragment listFragment = (ListFragment) first;
                ListState listState = (ListState) second;
                // The loading flag is cleared before the isAdded check, so a detached fragment
                // still ends its load.
                listFragment.loading = false;
                if (!listFragment.isAdded()) {
                    return Unit.INSTANCE;
                }
                if (ListFragment.hasContent(listState)) {
                    listFragment.showContent(listState);
                } else {
                    listFragment.showEmptyState();
                }
                return Unit.INSTANCE;
            default:
                Scheduler scheduler = (Scheduler) first;
                ScheduleItem scheduledItem = (ScheduleItem) second;
                AnalyticsTracker.Companion.getInstance().logEvent("scheduler_btn_delete");
                // Every schedule matching the item is removed, so duplicates go together. Removal
                // comes first, so the launched task and renderScheduleList both see the shortened
                // list.
                CollectionsKt.removeAll(scheduler.getSchedules(), new MatchPredicate(scheduledItem, 2));
                UiTasks.launch(scheduler, new TaskRunner2(scheduler, 5));
                scheduler.renderScheduleList();
                return Unit.INSTANCE;
        }
    }
}
