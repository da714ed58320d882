/*
 * Runs one of three actions on payload by opcode and returns Unit or a helper's result. Opcode 0
 * delegates to a static helper, and opcode 1 reschedules WorkManager work. Any other value reloads
 * the delete-originals preference into a compression fragment and mirrors it on its checkbox. That
 * last path guards each binding access. Instead of throwing, it logs and sends an analytics event
 * when the binding, view or view lifecycle is unusable, or when the UI update fails.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import com.unity3d.ads.core.domain.AndroidGetIsAdActivity;

public final class BindingTaskInvoker implements Function0 {
  public final int opcode;

  public final Object payload;

  public BindingTaskInvoker(Object payload, int opcode) {
    this.opcode = opcode;
    this.payload = payload;
  }

  @Override
  public final Object invoke() {
    Object result;
    int op = this.opcode;
    Object target = this.payload;
    switch (op) {
      case 0:
        result = AndroidGetIsAdActivity.a((AndroidGetIsAdActivity) target);
        break;
      case 1:
        WorkManagerImpl workManager = (WorkManagerImpl) target;
        WorkDatabase workDatabase = workManager.getWorkDatabase();
        // getClass() forces a NullPointerException here if the database is null, before any
        // transaction starts.
        workDatabase.getClass();
        workDatabase.runInTransaction(new RescheduleRunnable(workDatabase, workManager));
        // runInTransaction runs synchronously, so scheduling starts only after the rescheduling
        // runnable has finished and can see its result.
        Schedulers.schedule(workManager.getConfiguration(), workDatabase, workManager.getSchedulers());
        return Unit.INSTANCE;
      default:
        PhotoCompressionFragment imageCompressionFragment = (PhotoCompressionFragment) target;
        int defaultModeIndex = PhotoCompressionFragment.DEFAULT_MODE_INDEX;
        // Mode 0 is Context.MODE_PRIVATE; a missing key reads as false below.
        SharedPreferences sharedPreferences = imageCompressionFragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
        sharedPreferences.getClass();
        // The field is updated before any binding check, so it holds the stored preference even
        // when the checkbox update is skipped.
        imageCompressionFragment.replaceOriginals = sharedPreferences.getBoolean("COMPRESSION_DELETE_ORIGINAL_PREFERENCE_KEY", false);
        FragmentImageCompressionBinding binding;
        try {
          binding = imageCompressionFragment.binding;
        } catch (Exception e) {
          Class<PhotoCompressionFragment> cls = PhotoCompressionFragment.class;
          ErrorLogger.log(cls, "withBinding getter failed in ", "BaseFragment", e);
          AnalyticsTracker.Companion.getInstance().logEvent("binding_getter_error", MapsKt.mapOf(new Pair<>("fragment", cls.getSimpleName()), new Pair<>("error", e.getMessage() == null ? "unknown" : e.getMessage()), new Pair<>("error_type", e.getClass().getSimpleName()), new Pair<>("stackTrace", Log.getStackTraceString(e))));
          binding = null;
        }
        boolean viewPresent = imageCompressionFragment.getView() != null;
        // Lifecycle label for the analytics event. It stays UNAVAILABLE if querying the view
        // lifecycle throws, and becomes NO_VIEW when there is no view.
        String name = "UNAVAILABLE";
        if (binding == null || !viewPresent) {
          WarningLogger.log("withBinding skipped (binding=" + (binding != null) + ", viewPresent=" + viewPresent + ") in ", PhotoCompressionFragment.class.getSimpleName(), "BaseFragment");
          boolean bindingNull = binding == null;
          String simpleName = PhotoCompressionFragment.class.getSimpleName();
          if (viewPresent) {
            try {
              name = imageCompressionFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
            } catch (Exception unused) {
            }
          } else {
            name = "NO_VIEW";
          }
          AnalyticsTracker.Companion.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(new Pair<>("fragment", simpleName), new Pair<>("binding_null", String.valueOf(bindingNull)), new Pair<>("view_null", String.valueOf(!viewPresent)), new Pair<>("lifecycle_state", name)));
        } else {
          Lifecycle.State state = null;
          try {
            state = imageCompressionFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
          } catch (Exception unused2) {
          }
          // A null state means the lifecycle query threw. Both that case and DESTROYED skip the
          // update, and binding_null is reported as false because the binding was present.
          if (state == null || state == Lifecycle.State.DESTROYED) {
            WarningLogger.log(PhotoCompressionFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
            String simpleName2 = PhotoCompressionFragment.class.getSimpleName();
            AnalyticsTracker.Companion.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(new Pair<>("fragment", simpleName2), new Pair<>("binding_null", "false"), new Pair<>("view_null", String.valueOf(!viewPresent)), new Pair<>("lifecycle_state", state != null ? state.name() : name)));
          } else {
            Class<PhotoCompressionFragment> cls2 = PhotoCompressionFragment.class;
            try {
              // Any exception from setting the checkbox is logged and reported as
              // binding_block_error, not propagated.
              binding.replaceOriginals.setChecked(imageCompressionFragment.replaceOriginals);
            } catch (Exception e2) {
              ErrorLogger.log(cls2, "withBinding ERROR in ", "BaseFragment", e2);
              AnalyticsTracker.Companion.getInstance().logEvent("binding_block_error", MapsKt.mapOf(new Pair<>("fragment", cls2.getSimpleName()), new Pair<>("error", e2.getMessage() == null ? "unknown" : e2.getMessage()), new Pair<>("error_type", e2.getClass().getSimpleName()), new Pair<>("stackTrace", Log.getStackTraceString(e2))));
            }
          }
        }
        result = Unit.INSTANCE;
        break;
    }
    return result;
  }
}
