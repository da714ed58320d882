/*
 * A Function0 that runs one of seven deferred actions on a stored target, chosen by kind. The
 * actions cover back handling or routing for an apps fragment, starting the dead-pixels action,
 * and delegating to service-registry, database, publisher, render-callback and other helpers. The
 * UI cases return Unit, while the rest return whatever their delegate returns.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.work.impl.WorkDatabase_Impl;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class LazyCallback implements Function0
{
    public final int kind;
    public final Object target;

    public LazyCallback(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke()
    {
        int i = this.kind;
        Object target = this.target;
        switch (i)
        {
            case 0:
            {
                AppsManagerFragment fragment;
                fragment = (AppsManagerFragment)target;
                // While an operation is running, a back press goes to onExit instead of routing;
                // otherwise the view model routes from this fragment.
                if (fragment.operationRunning)
                {
                    BackEvent backEvent = BackEvent.ON_BACK_PRESSED;
                    fragment.onExit(backEvent);
                }
                else
                {
                    NavigationViewModel routingViewModel = fragment.viewModel;
                    if (routingViewModel != null)
                    {
                        routingViewModel.routeIntent(fragment);
                    }
                    else
                    {
                        // The Kotlin intrinsic always throws, so the throw null below only ends
                        // the branch for the compiler.
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }

            case 1:
            {
                BaseFragment2 deadPixelsFragment;
                // The target must be a DeadPixelsFragment even though the local variable has the
                // wider BaseFragment2 type.
                deadPixelsFragment = (DeadPixelsFragment)target;
                FragmentCallback callback = new FragmentCallback(deadPixelsFragment, 1);
                // The fragment is wrapped in a kind-1 FragmentCallback and passed along when the
                // dead-pixels action is tracked.
                deadPixelsFragment.trackActionStarted("dead_pixels_start", StartOptions.DEFAULT, callback);
                return Unit.INSTANCE;
            }

            case 2:
            {
                return ServiceProvider.g2((ServicesRegistry)target);
            }

            case 3:
            {
                return WorkDatabase_Impl.b((WorkDatabase_Impl)target);
            }

            case 4:
            {
                com.moloco.sdk.internal.publisher.h1 holder = (com.moloco.sdk.internal.publisher.h1)target;
                return holder.c();
            }

            case 5:
            {
                Function0<Unit> onDisplayed = ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.f1)target).getOnDisplayed();
                // The display callback is optional; when it is null nothing runs, and Unit is
                // still returned.
                if (onDisplayed != null)
                {
                    onDisplayed.invoke();
                }
                return Unit.INSTANCE;
            }

            // Every kind above 5 lands here.
            default:
            {
                return yads.m83.s2((yads.m83)target);
            }
        }
    }
}
