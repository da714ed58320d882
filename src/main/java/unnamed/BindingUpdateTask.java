/*
 * Runs a deferred view refresh for the duplicate-contacts screen only when its binding, view and
 * view lifecycle are all usable, and reports each skipped or failed path as an analytics event. It
 * reads the binding, checks for a view, then reads the view lifecycle state. When all three are
 * usable it resets the loaded flag, shows the data group, hides the empty state and launches a
 * result coroutine in the view lifecycle scope. The generation captured at scheduling goes to that
 * coroutine together with a weak fragment reference.
 */
package unnamed;

import kotlin.collections.MapsKt;
import kotlin.Unit;
import android.util.Log;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

public final class BindingUpdateTask implements NoArgFunction {
   public final DuplicateContactsFragment fragment;
   /**
    * Generation value captured when the task was created; it is forwarded unchanged to the result
    * coroutine.
    */
   public final int generation;

   public BindingUpdateTask(DuplicateContactsFragment fragment, int generation) {
      this.fragment = fragment;
      this.generation = generation;
   }

   @Override
   public final Object invoke() {
      DuplicateContactsFragment fragment = this.fragment;
      int generationAtSchedule = this.generation;
      int marker = DuplicateContactsFragment.STABLE_MARKER;
      DuplicateContactsBinding localBinding = null;

      // Reading the binding is guarded: a getter failure is logged and tracked, then treated as a
      // missing binding, so the skip branch at the end runs.
      try {
         localBinding = fragment.binding;
      } catch (Exception getterError) {
         Log.e("BaseFragment", "withBinding getter failed in " + fragment.getClass().getSimpleName(), getterError);
         AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
         kotlin.Pair fragmentPair = new kotlin.Pair("fragment", DuplicateContactsFragment.class.getSimpleName());
         String message = getterError.getMessage();
         // A null exception message is recorded as unknown, so the event map gets a text value.
         if (message == null) {
            message = "unknown";
         }

         tracker.logEvent("binding_getter_error", MapsKt.mapOf(new kotlin.Pair[]{fragmentPair, new kotlin.Pair("error", message), new kotlin.Pair("error_type", getterError.getClass().getSimpleName()), new kotlin.Pair("stackTrace", Log.getStackTraceString(getterError))}));
         localBinding = null;
      }

      boolean hasView = fragment.getView() != null;
      if (localBinding != null && hasView) {
         Lifecycle.State createdState = null;

         // A failed lifecycle lookup is swallowed and leaves the state null, which sends control
         // to the skip branch with lifecycle_state UNAVAILABLE.
         try {
            createdState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
         } catch (Exception ignored) {
         }

         // Any state other than DESTROYED counts as usable, including INITIALIZED and CREATED.
         if (createdState != null && createdState != Lifecycle.State.DESTROYED) {
            try {
               // The loaded flag is cleared before the coroutine starts; visibility 0 is VISIBLE
               // and 8 is GONE.
               fragment.isDataLoaded = false;
               localBinding.dataGroup.setVisibility(0);
               localBinding.emptyStateContainer.rootEmptyState.setVisibility(8);

               try {
                  // The coroutine receives a weak fragment reference, the generation captured at
                  // scheduling and the fragment itself.
                  WeakReference fragmentRef = new WeakReference(fragment);
                  LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                  CoroutineBuilders.launch(LifecycleScopes.scopeOf(viewLifecycleOwner), null, null, new DuplicateContactsFragment.ShowResultCoroutine(fragmentRef, generationAtSchedule, fragment, null), 3);
               } catch (Exception launchError) {
                  // If the launch throws, the failure is tracked as lifecycle_error and the
                  // fragment is handed to the view model's routeIntent instead; an unset view
                  // model throws as an uninitialized property.
                  AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                  kotlin.Pair fragmentPair = new kotlin.Pair("fragment", DuplicateContactsFragment.class.getSimpleName());
                  String reason = launchError.getMessage();
                  if (reason == null) {
                     reason = "Unknown error";
                  }

                  tracker.logEvent("lifecycle_error", MapsKt.mapOf(new kotlin.Pair[]{fragmentPair, new kotlin.Pair("reason", reason)}));
                  NavigationViewModel viewModel = fragment.viewModel;
                  if (viewModel == null) {
                     LateinitChecks.throwUninitialized("viewModel");
                     throw null;
                  }

                  viewModel.routeIntent(fragment);
               }
            } catch (Exception blockError) {
               // Exceptions raised anywhere in this block, including the fallback routing, are
               // logged and tracked as binding_block_error and do not leave the task.
               ErrorLogger.log(DuplicateContactsFragment.class, "withBinding ERROR in ", "BaseFragment", blockError);
               AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
               kotlin.Pair fragmentPair = new kotlin.Pair("fragment", DuplicateContactsFragment.class.getSimpleName());
               String message = blockError.getMessage();
               if (message == null) {
                  message = "unknown";
               }

               tracker.logEvent("binding_block_error", MapsKt.mapOf(new kotlin.Pair[]{fragmentPair, new kotlin.Pair("error", message), new kotlin.Pair("error_type", blockError.getClass().getSimpleName()), new kotlin.Pair("stackTrace", Log.getStackTraceString(blockError))}));
            }
         } else {
            // Reached only with a binding and a view present, so binding_null is fixed at false
            // and view_null also comes out false; the state is its name, or UNAVAILABLE when the
            // lookup failed.
            WarningLogger.log(DuplicateContactsFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
            kotlin.Pair fragmentPair = new kotlin.Pair("fragment", DuplicateContactsFragment.class.getSimpleName());
            kotlin.Pair bindingNullPair = new kotlin.Pair("binding_null", "false");
            String viewNull = String.valueOf(!hasView);
            kotlin.Pair viewNullPair = new kotlin.Pair("view_null", viewNull);
            String stateName = createdState != null ? createdState.name() : "UNAVAILABLE";
            tracker.logEvent("binding_update_skipped", MapsKt.mapOf(new kotlin.Pair[]{fragmentPair, bindingNullPair, viewNullPair, new kotlin.Pair("lifecycle_state", stateName)}));
         }
      } else {
         // Skip branch for a missing binding or view: the state is NO_VIEW when there is no view,
         // otherwise it is looked up, and it stays UNAVAILABLE if the lookup throws. For example,
         // a null binding, a present view and a STARTED lifecycle give binding_null=true,
         // view_null=false, lifecycle_state=STARTED.
         boolean hasBinding = localBinding != null;
         String simpleName = DuplicateContactsFragment.class.getSimpleName();
         WarningLogger.log("withBinding skipped (binding=" + hasBinding + ", viewPresent=" + hasView + ") in ", simpleName, "BaseFragment");
         AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
         kotlin.Pair fragmentPair = new kotlin.Pair("fragment", DuplicateContactsFragment.class.getSimpleName());
         String flag = String.valueOf(localBinding == null);
         kotlin.Pair bindingNullPair = new kotlin.Pair("binding_null", flag);
         flag = String.valueOf(!hasView);
         kotlin.Pair viewNullPair = new kotlin.Pair("view_null", flag);
         String stateName = hasView ? "UNAVAILABLE" : "NO_VIEW";
         if (hasView) {
            try {
               stateName = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
            } catch (Exception ignored) {
            }
         }

         tracker.logEvent("binding_update_skipped", MapsKt.mapOf(new kotlin.Pair[]{fragmentPair, bindingNullPair, viewNullPair, new kotlin.Pair("lifecycle_state", stateName)}));
      }

      // Each branch that completes returns the unit value.
      return UnitValue.INSTANCE;
   }
}
