/*
 * Function0 that runs one of four actions, chosen by $r8$classId, on the object in f$0. Ids 0 and
 * 2, and any id above 2, delegate to static methods and return their result. Id 1 shows the email
 * groups from the fragment's view model and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.zenbevex.superapp.pro.R;
import com.unity3d.ads.core.domain.AndroidGetInitModuleListeners;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.ArrayList;

public final class ViewModelAction implements Function0 {

    public final int $r8$classId;
    public final Object f$0;

    public ViewModelAction(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        Object obj = this.f$0;
        switch (i) {
            case 0:
                return AndroidGetInitModuleListeners.a((AndroidGetInitModuleListeners) obj);
            case 1:
                DuplicateContactsFragment duplicateContactsFragment = (DuplicateContactsFragment) obj;
                DuplicateContactsViewModel duplicateContactsViewModel = duplicateContactsFragment.viewModel;
                // viewModel is a late-initialized property. Reading it before it is assigned
                // throws an uninitialized-property exception naming viewModel, and the second read
                // is checked the same way.
                if (duplicateContactsViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // An empty group list shows nothing. Otherwise the groups are passed together with
                // the duplicates_with_the_same_names string resource and false as the last
                // argument.
                if (!duplicateContactsViewModel.getEmailGroups().isEmpty()) {
                    DuplicateContactsViewModel duplicateContactsViewModel2 = duplicateContactsFragment.viewModel;
                    if (duplicateContactsViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    ArrayList emailGroups = duplicateContactsViewModel2.getEmailGroups();
                    duplicateContactsFragment.showDuplicatesList(R.string.duplicates_with_the_same_names, emailGroups, false);
                }
                return Unit.INSTANCE;
            case 2:
                return ServiceProvider.c3((ServicesRegistry) obj);
            default:
                return yads.vu0.G((yads.vu0) obj);
        }
    }
}
