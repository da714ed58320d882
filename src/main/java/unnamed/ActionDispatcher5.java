package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.firebase.sessions.ProcessDataManagerImpl;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.ref.WeakReference;

/**
 * kind selects the action, and target must match that case's cast. Any kind outside 0–7 treats
 * target as yads.m83.
 */
public final class ActionDispatcher5 implements bl3 {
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

                return gy8.a;
            }
            case 1: {
                DeadPixelsViewModel viewModel = ((DeadPixelsFragment) obj).viewModel;
                // An unset viewModel is reported through ld4.i; throw null ensures the branch
                // never continues.
                if (viewModel == null) {
                    ld4.i("viewModel");
                    throw null;
                }

                bw4 liveData = viewModel.resultLive;
                TestResult result = (TestResult) liveData.d();
                // A null or unmapped result gives -1 and changes nothing. Steps advance 1→STEP_2
                // and 2→STEP_3. Step 3 saves time and result, then returns to START_SCREEN.
                int i3 = result == null ? -1 : DeadPixelsViewModel.WhenMappings.$SwitchMap$unnamed$TestResult[result.ordinal()];
                if (i3 != 1) {
                    if (i3 != 2) {
                        if (i3 == 3) {
                            AppPreferences prefs = viewModel.prefs;
                            prefs.putLong("DEAD_PIXELS_LAST_CHECK_TIME", System.currentTimeMillis());
                            Boolean bool = viewModel.checkLive.d();
                            // A missing check result is stored as false.
                            prefs.putBoolean("DEAD_PIXELS_LAST_CHECK_RESULT", bool != null ? bool.booleanValue() : false);

                            liveData.k(TestResult.START_SCREEN);
                        }
                    } else {
                        liveData.k(TestResult.START_STEP_3);
                    }
                } else {
                    liveData.k(TestResult.START_STEP_2);
                }

                return gy8.a;
            }
            case 2: {
                HomeFragment homeFragment = (HomeFragment) obj;
                AnalyticsTracker.Companion.getInstance().logEvent("informer_premium_click",
                        homeFragment.buildHomeParams());
                homeFragment.submitHomeState();

                return gy8.a;
            }
            case 3: {
                PasswordHackingFragment hackingFragment = (PasswordHackingFragment) obj;
                hackingFragment.scanStarted = false;
                hackingFragment.withBinding(new s86(0));
                // The job holds only a weak reference, so it does not keep the fragment alive.
                if (hackingFragment.isAdded()) {
                    final WeakReference weakReference = new WeakReference(hackingFragment);
                    yt4 viewLifecycleOwner = hackingFragment.getViewLifecycleOwner();

                    tm0.f(zt4.b(viewLifecycleOwner), null,
                            null, new z86(weakReference, null), 3);
                }

                return gy8.a;
            }
            case 4:
                return ProcessDataManagerImpl.a((ProcessDataManagerImpl) obj);
            case 5:
                return ServiceProvider.B0((ServicesRegistry) obj);
            case 6: {

                VideoCompressionFragment compressionFragment = (VideoCompressionFragment) obj;

                // Back while compressing stops compression instead of routing away.
                if (compressionFragment.compressionStarted) {
                    compressionFragment.stopCompression(BackEvent.ON_BACK_PRESSED);
                } else {
                    NavigationViewModel navigationViewModel = compressionFragment.viewModel;
                    if (navigationViewModel == null) {
                        ld4.i("viewModel");
                        throw null;
                    }
                    navigationViewModel.routeIntent(compressionFragment);
                }

                return gy8.a;
            }
            case 7:
                return WorkDatabase_Impl.h((WorkDatabase_Impl) obj);
            default:
                return yads.m83.v2((yads.m83) obj);
        }
    }
}
