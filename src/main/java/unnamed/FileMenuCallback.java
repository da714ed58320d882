/*
 * Two-argument callback that takes a File and a View and attaches a peek popup, built from a
 * FilePreview of the file, to that view through the fragment's PeekPopHelper.
 */
package unnamed;

import android.view.View;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Attaches a preview of the given file to the given view.
 */
public final class FileMenuCallback implements Function2 {
    public final /* synthetic */ DuplicatePhotosFragment fragment;

    public FileMenuCallback(DuplicatePhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException when the arguments are not a File and a View.
        File imageFile = (File) obj;
        View anchorView = (View) obj2;
        int i = DuplicatePhotosFragment.INIT_MARKER;
        DuplicatePhotosFragment this$0 = this.fragment;
        PeekPopHelper.attachPeek((PeekPopHelper) this$0.peekPopHelper.getValue(), anchorView, new FilePreview(imageFile));
        return Unit.INSTANCE;
    }
}
