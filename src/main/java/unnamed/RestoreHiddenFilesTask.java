/*
 * Restores hidden gallery items to shared media storage, then removes them from the vault list.
 * Each item's file is copied out, on API 29 and up through a new MediaStore row and below that
 * through the exporter's legacy copy. A restored item has its hidden file deleted and its id
 * recorded; after the loop the view model's items are filtered by those ids, the selection is
 * cleared, the view is refreshed and a message is shown if anything was restored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.text.TextUtils;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.zenbevex.superapp.pro.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class RestoreHiddenFilesTask implements Function0 {
    public final ListFragment fragment;
    public final ArrayList files;

    public RestoreHiddenFilesTask(ListFragment fragment, ArrayList files) {
        this.fragment = fragment;
        this.files = files;
    }

    @Override
    public final Object invoke() {
        int i = ListFragment.requestCode;
        ListFragment fragment = this.fragment;
        fragment.resetState();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = this.files.iterator();
        while (it.hasNext()) {
            SecretGalleryItemModel secretGalleryItemModel = (SecretGalleryItemModel) it.next();
            File file = fragment.getExporter().resolveFile(secretGalleryItemModel);
            // Items whose file is missing are skipped and stay in the vault list.
            if (file.exists()) {
                GalleryExporter exporter = fragment.getExporter();
                exporter.getClass();
                String str = secretGalleryItemModel.mimeType;
                Object result;
                Uri uri = null;
                try {
                    ContentResolver contentResolver = exporter.getContext().getContentResolver();
                    // Picks collection and folder: a type such as video/quicktime goes to Movies
                    // in the video collection, anything else to Pictures in the image collection.
                    boolean isVideo = StringsKt.startsWith(str, "video/", false);
                    if (Build.VERSION.SDK_INT >= 29) {
                        Uri collection = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", secretGalleryItemModel.fileName);
                        // An empty type is replaced by the default for the chosen kind, so an
                        // empty type always ends up as image/jpeg.
                        if (TextUtils.isEmpty(str)) {
                            str = isVideo ? "video/mp4" : "image/jpeg";
                        }
                        contentValues.put("mime_type", str);
                        contentValues.put("relative_path", isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
                        // The row stays marked pending while bytes are written and is unmarked
                        // only after the whole copy succeeds.
                        contentValues.put("is_pending", (Integer) 1);
                        // uri is set as soon as the row exists, so any later failure leaves it
                        // non-null for the cleanup below.
                        uri = contentResolver.insert(collection, contentValues);
                        if (uri == null) {
                            result = Boolean.FALSE;
                        } else {
                            OutputStream outputStream = contentResolver.openOutputStream(uri);
                            if (outputStream == null) {
                                result = Boolean.FALSE;
                            } else {
                                // On failure each stream is closed with the error attached as suppressed
                                try {
                                    FileInputStream inputStream = new FileInputStream(file);
                                    try {
                                        // Copies in 8192-byte chunks.
                                        ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                                    } catch (Throwable copyError) {
                                        CloseableKt.closeFinally(inputStream, copyError);
                                        throw copyError;
                                    }
                                    inputStream.close();
                                } catch (Throwable writeError) {
                                    CloseableKt.closeFinally(outputStream, writeError);
                                    throw writeError;
                                }
                                outputStream.close();
                                contentValues.clear();
                                contentValues.put("is_pending", (Integer) 0);
                                contentResolver.update(uri, contentValues, null, null);
                                result = Boolean.TRUE;
                            }
                        }
                    } else {
                        result = Boolean.valueOf(exporter.copyLegacy(file, secretGalleryItemModel, isVideo));
                    }
                } catch (Throwable e) {
                    // Any throwable, including I/O errors, becomes a Kotlin failure result that is
                    // treated as false just below.
                    result = ResultKt.createFailure(e);
                }
                Boolean bool = Boolean.FALSE;
                if (result instanceof Result.Failure) {
                    result = bool;
                }
                boolean restored = ((Boolean) result).booleanValue();
                // A failed restore deletes the inserted row, for example when the output stream is
                // null or the copy throws, so no partial entry stays in the media collection.
                if (!restored && uri != null) {
                    exporter.getContext().getContentResolver().delete(uri, null, null);
                }
                if (restored) {
                    // The hidden copy is removed only after a successful restore.
                    file.delete();
                    linkedHashSet.add(secretGalleryItemModel.id);
                }
            }
        }
        SecretVaultStore secretVaultStore = fragment.viewModel;
        // viewModel is a late-initialized property; reading it before assignment throws.
        if (secretVaultStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Iterable items = (Iterable) secretVaultStore.getSecretGalleryItems();
        ArrayList arrayList = new ArrayList();
        for (Object obj : items) {
            if (!linkedHashSet.contains(((SecretGalleryItemModel) obj).id)) {
                arrayList.add(obj);
            }
        }
        // Publishing the filtered list removes every restored id from the vault items at once.
        secretVaultStore.backupSource.setValue(arrayList);
        fragment.selectedGalleryIds.clear();
        fragment.refreshView();
        // The message appears only when at least one item was restored.
        if (!linkedHashSet.isEmpty()) {
            String string = fragment.getString(R.string.secret_folder_gallery_restored);
            string.getClass();
            fragment.showMessage(string);
        }
        return Unit.INSTANCE;
    }
}
