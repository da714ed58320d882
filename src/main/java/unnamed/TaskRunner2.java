/*
 * Runs one of several UI or service actions on a stored payload, chosen by the integer given at
 * construction. Ids 0 to 5 act on fragments, a scheduler screen or a callback and return Unit; the
 * remaining ids return what a static helper on the payload's type returns. The payload's type must
 * match the id, or the cast throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.zenbevex.superapp.pro.presentation.fragments.scheduler.SchedulerStorage;
import com.zenbevex.superapp.pro.presentation.fragments.scheduler.SchedulerWorkScheduler;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class TaskRunner2 implements Function0 {
  public final int taskId;
  public final Object payload;

  public TaskRunner2(Object value, int tNumber) {
    this.taskId = tNumber;
    this.payload = value;
  }

  @Override
  public final Object invoke() {
    switch (taskId) {
      case 0:
        AppsManagerFragment appsFragment = (AppsManagerFragment) payload;
        appsFragment.saveTrustedApps(true);
        return Unit.INSTANCE;
      case 1:
        BigFilesFragment bigFilesFragment = (BigFilesFragment) payload;
        BigFileAdapter adapter = bigFilesFragment.getAdapter();
        // The adapter may be null; then only delete mode is switched off.
        if (adapter != null) {
          adapter.selectAll(false);
        }
        bigFilesFragment.setDeleteMode(false);
        return Unit.INSTANCE;
      case 2:
        HomeFragment homeFragment = (HomeFragment) payload;
        homeFragment.setInformersExpanded(!homeFragment.getInformersExpanded(), true);
        return Unit.INSTANCE;
      case 3:
        Function1 callback = (Function1) payload;
        callback.invoke(true);
        return Unit.INSTANCE;
      case 4:
        MemoryAnalysisFragment analysisFragment = (MemoryAnalysisFragment) payload;
        // The back-button event is logged before navigation, so it is recorded even when viewModel
        // is null and the branch throws.
        AnalyticsTracker.Companion.getInstance().logEvent("fake_manalysis_result_btn_back");
        NavigationViewModel navigationViewModel = analysisFragment.viewModel;
        if (navigationViewModel != null) {
          navigationViewModel.routeIntent(analysisFragment);
          return Unit.INSTANCE;
        } else {
          // A null viewModel makes this call throw, so the following throw null is never reached.
          Intrinsics.throwUninitializedPropertyAccessException("viewModel");
          throw null;
        }
      case 5:
        Scheduler schedulerScreen = (Scheduler) payload;
        SchedulerStorage storage = SchedulerStorage.INSTANCE;
        Context context = schedulerScreen.getSafeContext();
        List<ScheduleItem> arrayList = schedulerScreen.getSchedules();
        // The same list object is saved and then passed to rescheduling, so both work on identical
        // items.
        storage.saveItems(context, arrayList);

        SchedulerWorkScheduler scheduler = SchedulerWorkScheduler.INSTANCE;
        Context context2 = schedulerScreen.getSafeContext();
        scheduler.reschedule(context2, arrayList);

        // Check if we just completed a task
        for (ScheduleItem it : arrayList) {
          // The first enabled item triggers the session reset and completion mark, then the loop
          // stops, so they happen at most once per call; with no enabled items nothing changes.
          if (it.getEnabled()) {
            AppSession session = AppSession.SCHEDULER;
            session.setHasResult(false);
            session.setSize(0L);
            // The scheduler tip's result is cleared before it is removed from the problems.
            AppSession.problems.remove(session);
            Context context3 = schedulerScreen.getSafeContext();
            CompressionStats.markTaskCompleted(context3, CompressionStats.SCHEDULER_TASK_TODAY_COMPLETED);
            break;
          }
        }
        return Unit.INSTANCE;
      case 6:
        return ServiceProvider.R1((ServicesRegistry) payload);
      case 7:
        return yads.m83.c1((yads.m83) payload);
      default:
        return yads.wo2.a((yads.cy) payload);
    }
  }
}
