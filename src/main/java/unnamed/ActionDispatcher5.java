/*
 * Bundles nine no-argument actions behind one Function0: the constructor stores a target and a
 * kind, and invoke switches on kind, casts target to the type that branch expects and runs it.
 * Kinds 0–3 and 6 act on fragments and return Unit.INSTANCE, while kinds 4, 5, 7 and all others
 * pass the target to a static helper and return its result. Nothing checks that kind and target
 * agree, so a mismatched pair fails with ClassCastException at the cast.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.work.impl.WorkDatabaseLazies;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.firebase.sessions.ProcessDataManagerImpl;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import com.zenbevex.superapp.pro.presentation.app.App;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionDispatcher5 implements Function0 {
    public final int kind;
    public final Object target;

    public ActionDispatcher5(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;

        switch (i) {
            case 0: {
                AppsManagerFragment appsFragment = (AppsManagerFragment) obj;
                int i2 = AppsManagerFragment.NO_FLAGS;
                appsFragment.saveTrustedApps(false);

                return Unit.INSTANCE;
            }
            case 1: {
                DeadPixelsViewModel viewModel = ((DeadPixelsFragment) obj).viewModel;
                // An unset viewModel is reported through Intrinsics; throw null ensures the branch
                // never continues.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                MutableLiveData<TestResult> liveData = viewModel.getCurrentStep();
                TestResult result = (TestResult) liveData.getValue();
                // Numbers the step by its place in the three-step list: null gives -1, and any
                // other step, such as START_SCREEN, gives 0 because indexOf returns -1. Example:
                // K_STEP_2 sits at index 1, so i3 is 2 and the step becomes K_STEP_3.
                int i3 = result == null ? -1 : Arrays.asList(TestResult.K_STEP_1, TestResult.K_STEP_2, TestResult.K_STEP_3).indexOf(result) + 1;
                // Values -1 and 0 match no branch and leave the step as it is.
                if (i3 != 1) {
                    if (i3 != 2) {
                        if (i3 == 3) {
                            // Finishing saves the current time and the checkLive value, writing
                            // false when that value is null.
                            AppPreferences prefs = new AppPreferences(App.getAppContext());
                            prefs.putLong("DEAD_PIXELS_LAST_CHECK_TIME", System.currentTimeMillis());
                            Boolean bool = viewModel.getCheckLive().getValue();
                            prefs.putBoolean("DEAD_PIXELS_LAST_CHECK_RESULT", bool != null ? bool.booleanValue() : false);

                            // START_SCREEN maps to 0, so further invokes do nothing until
                            // something else changes the step.
                            liveData.setValue(TestResult.START_SCREEN);
                        }
                    } else {
                        liveData.setValue(TestResult.K_STEP_3);
                    }
                } else {
                    liveData.setValue(TestResult.K_STEP_2);
                }

                return Unit.INSTANCE;
            }
            case 2: {
                HomeFragment homeFragment = (HomeFragment) obj;
                // buildHomeParams runs before submitHomeState, so the logged parameters come from
                // the state before the submit.
                AnalyticsTracker.Companion.getInstance().logEvent("informer_premium_click",
                        homeFragment.buildHomeParams());
                homeFragment.submitHomeState();

                return Unit.INSTANCE;
            }
            case 3: {
                PasswordHackingFragment hackingFragment = (PasswordHackingFragment) obj;
                // The flag reset and binding update happen even when the fragment is detached;
                // only the launch below depends on isAdded.
                hackingFragment.scanStarted = false;
                hackingFragment.withBinding(new s86(0));
                if (hackingFragment.isAdded()) {
                    // The coroutine receives a WeakReference rather than the fragment, so it does
                    // not keep the fragment strongly reachable while it runs in the view lifecycle
                    // scope.
                    final WeakReference weakReference = new WeakReference(hackingFragment);
                    LifecycleOwner viewLifecycleOwner = hackingFragment.getViewLifecycleOwner();

                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT, new z86(weakReference, null));
                }

                return Unit.INSTANCE;
            }
            case 4:
                return ProcessDataManagerImpl.a((ProcessDataManagerImpl) obj);
            case 5:
                return ServiceProvider.B0((ServicesRegistry) obj);
            case 6: {

                VideoCompressionFragment compressionFragment = (VideoCompressionFragment) obj;

                // A running compression is stopped with ON_BACK_PRESSED; otherwise the fragment
                // passes itself to routeIntent.
                if (compressionFragment.viewModel.isCompressing()) {
                    compressionFragment.stopCompression(BackEvent.ON_BACK_PRESSED);
                } else {
                    NavigationViewModel navigationViewModel = compressionFragment.viewModel;
                    if (navigationViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    navigationViewModel.routeIntent(compressionFragment);
                }

                return Unit.INSTANCE;
            }
            case 7:
                return WorkDatabaseLazies.h((WorkDatabase_Impl) obj);
            // Any kind outside 0–7 ends here, so the target must then be a yads.m83.
            default:
                return yads.m83.v2((yads.m83) obj);
        }
    }
}
