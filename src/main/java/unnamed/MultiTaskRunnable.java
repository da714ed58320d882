/*
 * Runs one of several zero-argument actions, chosen by the caseId given at construction, and casts
 * the stored target to the type that case expects. Cases 0 to 3 drive fragment UI steps and return
 * UnitValue.INSTANCE. Case 4 returns a Boolean screen-size check. Case 5 and every other id pass
 * the target to static helpers in yads and return their result. If the caseId and target do not
 * match, the cast throws ClassCastException.
 */
package unnamed;

import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.pro.R;

public final class MultiTaskRunnable
  implements NoArgFunction
{
  public final int caseId;
  public final Object target;
  
  public MultiTaskRunnable(Object object, int i)
  {
    this.caseId = i;
    this.target = object;
  }
  
  @Override
  public final Object invoke()
  {
    int i = this.caseId;
    Object localObject2 = this.target;
    switch (i)
    {
    case 0: 
    {
      FirstScanFragment fragment = (FirstScanFragment)localObject2;
      int stability = FirstScanFragment.stability;
      String unknownMessage = "unknown";
      FirstScanBinding binding;
      boolean bindingNullFlag;
      // Reading the binding is guarded. If the getter throws, the error is logged locally and to
      // analytics as binding_getter_error, and the binding is treated as null instead of aborting
      // the step.
      try
      {
        binding = fragment.binding;
        bindingNullFlag = true;
      }
      catch (Exception e)
      {
        ErrorLogger.log(FirstScanFragment.class, "withBinding getter failed in ", "BaseFragment", e);
        AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
        String simpleName = FirstScanFragment.class.getSimpleName();
        ValuePair fragmentPair = new ValuePair<>("fragment", simpleName);
        String message = e.getMessage();
        String error = message == null ? "unknown" : message;
        ValuePair[] pairs = new ValuePair[4];
        pairs[0] = fragmentPair;
        pairs[1] = new ValuePair<>("error", error);
        String errorType = e.getClass().getSimpleName();
        bindingNullFlag = true;
        pairs[2] = new ValuePair<>("error_type", errorType);
        String stackTrace = Log.getStackTraceString(e);
        pairs[3] = new ValuePair<>("stackTrace", stackTrace);
        tracker.logEvent("binding_getter_error", MapFactory.mapOf(pairs));
        binding = null;
      }
      boolean viewPresent;
      if (fragment.getView() != null) {
        viewPresent = true;
      } else {
        viewPresent = false;
      }
      String lifecycleState = "UNAVAILABLE";
      // Each outcome inside this labelled block leaves early with break update. Whichever way it
      // leaves, fragment.proceed() below still runs.
      update:
      {
        if (binding != null)
        {
          LottieAnimationView animationView = binding.animationView;
          // The animation is only touched when all three hold: the binding exists, the fragment
          // has a view, and the view lifecycle state is known and not DESTROYED. A failed state
          // lookup leaves state null, and null is handled the same way as DESTROYED.
          if (viewPresent)
          {
            ViewLifecycle.State state = null;
            try
            {
              state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            }
            catch (Exception e) {
              // state stays null and the update is reported as skipped
            }
            if ((state != null) && (state != ViewLifecycle.State.DESTROYED))
            {
              try
              {
                animationView.setAnimation(R.raw.first_scan_success);
                animationView.t();
                // On success, all of the skip reporting below is bypassed.
                break update;
              }
              catch (Exception e)
              {
                // Errors from the animation calls are reported as binding_block_error with the
                // message, type and stack trace. They are not rethrown.
                ErrorLogger.log(FirstScanFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                String simpleName = FirstScanFragment.class.getSimpleName();
                ValuePair fragmentPair = new ValuePair<>("fragment", simpleName);
                String message = e.getMessage();
                String error = message != null ? message : unknownMessage;
                ValuePair[] pairs = new ValuePair[4];
                pairs[0] = fragmentPair;
                pairs[1] = new ValuePair<>("error", error);
                String errorType = e.getClass().getSimpleName();
                pairs[2] = new ValuePair<>("error_type", errorType);
                String stackTrace = Log.getStackTraceString(e);
                pairs[3] = new ValuePair<>("stackTrace", stackTrace);
                tracker.logEvent("binding_block_error", MapFactory.mapOf(pairs));
                break update;
              }
            }
            // Reached when there is a binding and a view but the state is null or DESTROYED, so
            // binding_null is always "false" here. lifecycle_state is the state name, or
            // "UNAVAILABLE" when the state could not be read.
            WarningLogger.log(FirstScanFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
            String simpleName = FirstScanFragment.class.getSimpleName();
            ValuePair fragmentPair = new ValuePair<>("fragment", simpleName);
            ValuePair bindingNullPair = new ValuePair<>("binding_null", "false");
            String viewNull = String.valueOf(!viewPresent);
            ValuePair viewNullPair = new ValuePair<>("view_null", viewNull);
            if (state != null)
            {
              String stateName = state.name();
              if (stateName != null) {
                lifecycleState = stateName;
              }
            }
            tracker.logEvent("binding_update_skipped", MapFactory.mapOf(fragmentPair, bindingNullPair, viewNullPair, new ValuePair<>("lifecycle_state", lifecycleState)));
            break update;
          }
        }
        // Reached when the binding is null or the fragment has no view.
        boolean hasBinding = binding != null;
        String simpleName = FirstScanFragment.class.getSimpleName();
        WarningLogger.log("withBinding skipped (binding=" + hasBinding + ", viewPresent=" + viewPresent + ") in ", simpleName, "BaseFragment");
        AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
        String fragmentName = FirstScanFragment.class.getSimpleName();
        ValuePair fragmentPair = new ValuePair<>("fragment", fragmentName);
        // bindingNullFlag is true on every path that sets it, so this is "true" exactly when
        // binding is null. Example: a binding with no view logs binding_null "false", view_null
        // "true" and lifecycle_state "NO_VIEW".
        String bindingNull = String.valueOf(binding != null ? false : bindingNullFlag);
        ValuePair bindingNullPair = new ValuePair<>("binding_null", bindingNull);
        String viewNull = String.valueOf(!viewPresent);
        ValuePair viewNullPair = new ValuePair<>("view_null", viewNull);
        if (viewPresent)
        {
          try
          {
            lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
          }
          catch (Exception e) {
            // keeps "UNAVAILABLE"
          }
        }
        else
        {
          lifecycleState = "NO_VIEW";
        }
        tracker.logEvent("binding_update_skipped", MapFactory.mapOf(fragmentPair, bindingNullPair, viewNullPair, new ValuePair<>("lifecycle_state", lifecycleState)));
      }
      // Runs on every path, including failures and skips, so the flow moves on even without a
      // binding.
      fragment.proceed();
      return UnitValue.INSTANCE;
    }
    case 1: 
    {
      StepFragment fragment = (StepFragment)localObject2;
      int stability = StepFragment.stability;
      fragment.proceed();
      return UnitValue.INSTANCE;
    }
    case 2: 
    {
      RefreshFragment fragment = (RefreshFragment)localObject2;
      int stability = RefreshFragment.stability;
      fragment.refresh();
      return UnitValue.INSTANCE;
    }
    case 3: 
    {
      SelectionFragment fragment = (SelectionFragment)localObject2;
      // In selection mode, the action goes to a SelectionCallback built with case 3. Otherwise the
      // branch depends on how many items are selected.
      if (fragment.selectionMode)
      {
        new SelectionCallback(fragment, 3).invoke();
      }
      else
      {
        SelectionData selection = fragment.selection;
        // A null selection counts as zero items, so it leads to onSelectionEmpty.
        if ((selection != null ? selection.items.size() : 0) > 0)
        {
          int stability = SelectionFragment.stability;
          fragment.onSelectionNotEmpty();
          UnitValue result = UnitValue.INSTANCE;
        }
        else
        {
          int stability = SelectionFragment.stability;
          fragment.onSelectionEmpty();
          UnitValue result = UnitValue.INSTANCE;
        }
      }
      return UnitValue.INSTANCE;
    }
    case 4: 
      // True when the smallest screen width is at least 600 dp. For example, 411 gives false and
      // 800 gives true.
      return ((com.moloco.sdk.internal.services.w)localObject2).a.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    case 5: 
      return yads.m83.t((yads.m83)localObject2);
    default: 
      return yads.zw2.a((yads.zw2)localObject2);
    }
  }
}
