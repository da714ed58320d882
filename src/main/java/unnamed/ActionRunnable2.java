/*
 * Runs one of five no-argument actions chosen by $r8$classId on the object held in f$0, and
 * returns the result as a Kotlin Function0 value. invoke() casts f$0 to the type the chosen case
 * expects, so an id paired with the wrong object throws ClassCastException. The fragment actions
 * return Unit. Id 3 and any higher id return whatever the delegated static method returns.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.app.App;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.List;

public final class ActionRunnable2 implements Function0 {

    public final int $r8$classId;
    public final Object f$0;

    public ActionRunnable2(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        Object obj = this.f$0;
        switch (i) {
            case 0:
                DuplicateContactsFragment duplicateContactsFragment = (DuplicateContactsFragment) obj;
                int i2 = DuplicateContactsFragment.DEFAULT_MODE;
                duplicateContactsFragment.navigateBack();
                return Unit.INSTANCE;
            case 1:
                // If viewModel was never assigned, the Kotlin runtime throws an
                // uninitialized-property exception instead of refreshing.
                AppScanViewModel scanViewModel = ((AppsManagerFragment) obj).viewModel;
                if (scanViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                scanViewModel.refresh();
                return Unit.INSTANCE;
            case 2:
                AboutFragment aboutFragment = (AboutFragment) obj;
                List<AboutFragment.Entry> entries = AboutFragment.ENTRIES;
                // The privacy event is tracked before the intent is started, so it is recorded
                // even when opening fails.
                aboutFragment.getTracker().track("privacy");
                Context context = aboutFragment.getSafeContext();
                ObservableValue<Boolean> statusFlag = App.appActive;
                try {
                    ExternalLinks externalLinks = ExternalLinks.INSTANCE;
                    Uri uri = Uri.parse("https://app-site.example/privacy.html");
                    // startActivity throws when no installed app handles the view intent; the
                    // catch turns that into a throttled toast instead of a crash.
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (Exception e) {
                    String message = context.getString(R.string.can_t_open_link);
                    // show the error toast at most once every two seconds
                    if (System.currentTimeMillis() - ToastThrottle.lastShownTime > 2000L) {
                        Toast.makeText(context, message, 0).show();
                        ToastThrottle.lastShownTime = System.currentTimeMillis();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                return ServiceProvider.U1((ServicesRegistry) obj);
            default:
                return yads.vu0.d0((yads.vu0) obj);
        }
    }
}
