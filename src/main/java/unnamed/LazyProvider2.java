/*
 * Produces values on demand, with the branch chosen by the kind stored at construction. Kind 0
 * labels the empty-folders screen as clean or scan, kind 2 builds a peek helper for the video
 * compression fragment, and kinds 1, 3 and any other kind return what outside helpers build from
 * the owner.
 */
package unnamed;

import com.zenbevex.superapp.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.zenbevex.superapp.pro.presentation.fragments.emptyFolders.EmptyFoldersViewModel;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class LazyProvider2 implements Function0 {

    public final int kind;
    public final Object owner;

    public LazyProvider2(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        int switchVal = this.kind;
        Object owner = this.owner;

        switch (switchVal) {
	    case 0: {
                EmptyFoldersFragment fragment = (EmptyFoldersFragment) owner;
                EmptyFoldersViewModel viewModel = fragment.viewModel;
                // An unset view model throws UninitializedPropertyAccessException naming
                // viewModel.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The label comes from the delete task's animation resource: cleaner_action_delete
                // gives clean, and any other resource gives scan.
                return viewModel.getDeleteTask().getAnimationRes() == R.raw.cleaner_action_delete ? "clean" : "scan";
            }

	    case 1:
                return ServiceProvider.d1((ServicesRegistry) owner);


            case 2: {
                VideoCompressionFragment compFragment = (VideoCompressionFragment) owner;
                int defaultVal = VideoCompressionFragment.DEFAULT_INT;
                // Each call returns a new PeekPopHelper for the fragment; nothing is cached here.
                return new PeekPopHelper(compFragment);
            }

	    case 3:
               return yads.m83.D2((yads.m83) owner);


            default:
                // Any kind other than 0 to 3 is treated as a zw2 owner.
                return yads.zw2.d((yads.zw2) owner);
        }
    }
}
