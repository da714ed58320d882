/*
 * Receives the list of content URIs chosen in a picker and moves each one into the app's private
 * secret_gallery folder. For each URI it copies the bytes to a file named by a fresh UUID, deletes
 * the source document, and only then adds a SecretGalleryItemModel to the view model's item list.
 * The ListFragment supplies the storage, view model, strings and message display. A failure on one
 * item shows a message and moves on to the next URI. After the loop, a nonzero count of imports
 * switches the fragment to GALLERY mode, refreshes it and reports the number.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.activity.result.ActivityResultCallback;

import com.zenbevex.superapp.pro.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public final class GalleryImportCallback implements ActivityResultCallback {
    /**
     * Fragment that launched the pick; every import step reads or updates its state.
     */
    public final ListFragment fragment;

    public GalleryImportCallback(ListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        try {
            List uris = (List) obj;
            ListFragment fragment = this.fragment;
            // Counts items that were both copied and removed from their source; only this count
            // drives the closing mode switch and message.
            int i = 0;
            // Cleared before any processing, so it is reset even when the result is empty or an
            // item fails.
            fragment.pendingPick = false;
            uris.getClass();
            // An empty list skips all work, including the mode switch and every message.
            if (!((Collection) uris).isEmpty()) {
                for (Uri uri : (List<Uri>) uris) {
                    SecretGalleryStorage storage = fragment.getGalleryStorage();
                    storage.getClass();
                    uri.getClass();
                    ContentResolver contentResolver = storage.getContext().getContentResolver();
                    // The MIME type is stored with the item; a provider that reports none yields
                    // an empty string.
                    String type = contentResolver.getType(uri);
                    if (type == null) {
                        type = "";
                    }
                    // Asks only for the display name column; the cursor is closed on both normal
                    // and exceptional exit.
                    Cursor query = contentResolver.query(uri, new String[]{"_display_name"}, null, null, null);
                    String displayName = null;
                    if (query != null) {
                        Closeable closeable = query;
                        try {
                            Cursor cursor = (Cursor) closeable;
                            // Only the first row is read. An empty cursor leaves the name null, so
                            // the URI fallback below applies, while a null column value becomes
                            // empty and blocks that fallback.
                            if (cursor.moveToFirst()) {
                                displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                                if (displayName == null) {
                                    displayName = "";
                                }
                            }
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(closeable, th);
                            throw th;
                        }
                        closeable.close();
                    }
                    // Without a display name from the provider, fall back to the last path segment
                    if (displayName == null) {
                        displayName = uri.getLastPathSegment();
                        if (displayName == null) {
                            displayName = "";
                        }
                    }
                    // Keeps the text after the last dot, e.g. photo.final.jpg gives jpg; a name
                    // without a dot gives an empty string, which counts as no extension.
                    String extension = StringsKt.substringAfterLast(displayName, '.', "");
                    if (StringsKt.isBlank(extension)) {
                        extension = null;
                    }
                    // A random UUID names the stored file, so a new import never reuses the source
                    // name; the same id is passed to the item model.
                    String id = UUID.randomUUID().toString();
                    id.getClass();
                    String fileName;
                    if (extension == null) {
                        fileName = id;
                    } else {
                        // e.g. a UUID followed by .jpg; the extension is kept so the stored file
                        // still carries its type.
                        fileName = id + "." + extension;
                    }
                    File filesDir = storage.getContext().getFilesDir();
                    File parent = new File(filesDir, "secret_gallery");
                    // The result of mkdirs is not checked; if the folder is missing, opening the
                    // output stream below throws and the item is reported as failed.
                    parent.mkdirs();
                    File destination = new File(parent, fileName);
                    Object result;
                    try {
                        InputStream inputStream = contentResolver.openInputStream(uri);
                        // A provider that returns no stream skips this URI silently, with no
                        // message and no count.
                        if (inputStream == null) {
                            continue;
                        }
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(destination);
                            try {
                                // Copies in 8192-byte chunks; both streams are closed even if the
                                // copy throws, and the error is rethrown to the catch below.
                                ByteStreamsKt.copyTo(inputStream, fileOutputStream, 8192);
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(fileOutputStream, th);
                                throw th;
                            }
                            fileOutputStream.close();
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(inputStream, th);
                            throw th;
                        }
                        inputStream.close();
                        // A blank display name falls back to the generated file name as the name
                        // shown for the item.
                        String name = StringsKt.isBlank(displayName) ? fileName : displayName;
                        long currentTimeMillis = System.currentTimeMillis();
                        result = new SecretGalleryItemModel(id, name, type, currentTimeMillis);
                    } catch (Throwable th) {
                        result = ResultKt.createFailure(th);
                    }
                    // A failed copy shows a message, and the null check below then skips this URI.
                    if (result instanceof Result.Failure) {
                        String string = fragment.getString(R.string.secret_folder_cannot_add_item);
                        string.getClass();
                        fragment.showMessage(string);
                    }
                    if (result instanceof Result.Failure) {
                        result = null;
                    }
                    SecretGalleryItemModel item = (SecretGalleryItemModel) result;
                    if (item == null) {
                        continue;
                    }
                    SecretGalleryStorage cache = fragment.getGalleryStorage();
                    cache.getClass();
                    Object deleted;
                    try {
                        // Removes the source so the file remains only in the private folder; a
                        // provider that refuses the delete and one that throws are both treated as
                        // false.
                        deleted = DocumentsContract.deleteDocument(cache.getContext().getContentResolver(), uri);
                    } catch (Throwable th) {
                        deleted = ResultKt.createFailure(th);
                    }
                    Boolean boolean1 = Boolean.FALSE;
                    if (deleted instanceof Result.Failure) {
                        deleted = boolean1;
                    }
                    // The item is recorded only after its source was deleted.
                    if ((Boolean) deleted) {
                        SecretVaultStore viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            // Reaching this before the view model is initialised throws, and the
                            // outer catch rethrows that unchanged.
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // plus builds a new list of the current items and this one, so
                        // backupSource receives a new value and is not changed in place.
                        viewModel.backupSource.setValue(CollectionsKt.plus((Collection) viewModel.getSecretGalleryItems(), item));
                        i++;
                        continue;
                    }
                    // The original could not be removed, so the imported copy is dropped again
                    fragment.getGalleryStorage().getFile(item).delete();
                    // The copy was already removed above; the user is told the item could not be
                    // added.
                    String string2 = fragment.getString(R.string.secret_folder_cannot_add_item);
                    string2.getClass();
                    fragment.showMessage(string2);
                }
                // e.g. three URIs with one failed copy leave i at 2, so the gallery view opens and
                // the message shows 2.
                if (i > 0) {
                    fragment.mode = ListFragment.Mode.GALLERY;
                    fragment.refreshView();
                    String string3 = fragment.getString(R.string.secret_folder_items_added, Integer.valueOf(i));
                    string3.getClass();
                    fragment.showMessage(string3);
                }
            }
        } catch (Throwable thrown) {
            // The I/O calls can throw checked exceptions the callback signature does not declare;
            // they leave through sneakyThrow unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and never converts the throwable; the RuntimeException return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
