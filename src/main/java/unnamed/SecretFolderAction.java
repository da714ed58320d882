/*
 * A no-argument action carrying two captured arguments whose types depend on caseId. Case 1
 * handles a tap on a secret gallery item in a list fragment. Cases 0, 2 and default cast both
 * arguments and return the result of a static helper.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zenbevex.superapp.pro.R;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

import java.io.File;
import java.util.LinkedHashSet;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class SecretFolderAction implements Function0 {
    public final int caseId;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * avm is stored as firstArg and snapshot as secondArg; every case casts them to different
     * types, so the pair must match caseId.
     */
    public SecretFolderAction(int caseId, Object avm, Object snapshot) {
        this.caseId = caseId;
        this.firstArg = avm;
        this.secondArg = snapshot;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.caseId) {
            case 0:
                return HandleInvocationsFromAdViewer.W((AdObject) secondArg, (HandleInvocationsFromAdViewer) this.firstArg);

            case 1: // Toggles the item's selection, or opens it when nothing is selected
                ListFragment fragment = (ListFragment) this.firstArg;
                SecretGalleryItemModel item = (SecretGalleryItemModel) this.secondArg;

                LinkedHashSet<String> selectedIds = fragment.selectedGalleryIds;
                // The selection set works as a toggle because add returns false when the id is
                // already present, so the id is removed instead. With {"a"} selected, tapping "a"
                // empties the set, while tapping "b" gives {"a","b"}.
                if (!selectedIds.isEmpty()) {
                    String id = item.id;
                    if (!selectedIds.add(id)) {
                        selectedIds.remove(id);
                    }
                    fragment.refreshView();
                } else {
                    // Set before the file check and reset on each failure path, but it stays true
                    // once the chooser has started.
                    fragment.isOpeningItem = true;
                    File file = fragment.getGalleryStorage().getFile(item);
                    if (!file.exists()) {
                        fragment.isOpeningItem = false;
                        String string = fragment.getString(R.string.secret_folder_item_not_found);
                        // getClass throws NullPointerException if getString returned null.
                        string.getClass();
                        fragment.showMessage(string);
                    } else {
                        // The authority built as packageName + ".provider" has to match a
                        // FileProvider declared for the app, or getUriForFile fails outside the
                        // try below.
                        Uri uriForFile = FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().getPackageName() + ".provider", file);
                        Intent intent = new Intent("android.intent.action.VIEW");
                        String mimeType = item.mimeType;
                        if (StringsKt.isBlank(mimeType)) {
                            mimeType = "*/*";
                        }
                        intent.setDataAndType(uriForFile, mimeType);
                        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read
                        // the content URI.
                        intent.addFlags(1);

                        // Any throwable from starting the chooser is captured as a Result failure
                        // instead of propagating, and it leads to the cannot-open message.
                        try {
                            fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.open)));
                            result = Unit.INSTANCE;
                        } catch (Throwable th) {
                            result = ResultKt.createFailure(th);
                        }

                        if (result instanceof Result.Failure) {
                            fragment.isOpeningItem = false;
                            String str = fragment.getString(R.string.secret_folder_cannot_open_item);
                            str.getClass();
                            fragment.showMessage(str);
                        }
                    }
                }
                return Unit.INSTANCE;

            case 2:
                return ServiceProvider.O0((UnityAdsModule) firstArg, (ServicesRegistry) secondArg);

            default:
                return yads.fh.a((yads.nh) firstArg, (Context) secondArg);
        }
    }

}
