/*
 * Runs one of several deferred actions picked by the kind given at construction, casting the
 * stored target to the type that kind expects. Kinds 0 to 4 act on fragments: kind 0 starts the
 * apps scan loader, kind 1 checks an email and starts or advances a threat scan, kind 2 logs a
 * home offer click, kind 3 clears memory analysis data, and kind 4 runs a list screen's main
 * action for its current mode. The list-screen branch reads the fragment's selection sets and form
 * fields, builds confirmation dialogs, saves contacts and password entries to the store, and can
 * delete raw contacts from the device's contacts provider. Kinds 5, 6 and any other value return
 * the result of a call on their target.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.work.impl.WorkDatabaseLazies;
import androidx.work.impl.WorkDatabase_Impl;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

import java.io.Closeable;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.List;
import java.util.UUID;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One instance always runs the same branch on the same target, since both fields are final and set
 * only by the constructor; callers reach the work through Function0.invoke.
 */
public final class ActionRunner2 implements Function0 {
    /**
     * Selects the branch in invoke: 0 to 6 have their own cases, and any other value, negative
     * ones included, reaches the default case.
     */
    public final int kind;
    /**
     * Typed as Object because each kind casts it to a different class, so a target that does not
     * fit its kind fails with ClassCastException inside invoke, not at construction.
     */
    public final Object target;

    /**
     * Arguments arrive as (target, kind) and are stored unchanged.
     */
    public ActionRunner2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int currentKind = this.kind;
        // Running position used only by the password-selection loop of kind 4, where it counts
        // stored entries from 0.
        int index = 0;
        // Both are set only by kind 1, so emailValue is still null when the unknown-mode case of
        // kind 4 returns it.
        String trimmedEmail = null;
        Object emailValue = null;
        Object target = this.target;
        // Starts as "" and is overwritten by form input in modes 3 and 6, so it is the fallback
        // value when the second contact field or the third password field is missing.
        String emptyName = "";
        switch (currentKind) {
            case 0:
                AppsManagerFragment fragment = (AppsManagerFragment) target;
                AppScanViewModel viewModel = fragment.viewModel;
                // A missing viewModel is passed to Intrinsics by field name, then "throw null" raises
                // NullPointerException if that call returns. The same pattern follows every
                // viewModel check below.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.started = true;
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                // getClass() throws NullPointerException if the owner is null, before launch is
                // reached.
                viewLifecycleOwner.getClass();
                // The job runs in the view lifecycle scope, which cancels it when the fragment's
                // view lifecycle is destroyed; its handle is kept in loaderJob.
                fragment.loaderJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FillDatasetJob(fragment).body());
                return Unit.INSTANCE;
            case 1:
                EmailThreatsFragment fragment2 = (EmailThreatsFragment) target;
                int state = fragment2.getState();
                // Only states 3, 5 and 6 do anything: 3 checks the typed email, while 5 and 6 log
                // the next-button event and navigate; any other state returns at once.
                if (state != 3) {
                    if (state != 5) {
                        if (state != 6) {
                            return Unit.INSTANCE;
                        }
                    }
                    // The event is logged before navigation, and a new router is built from the
                    // EMAIL_THREATS screen, the main activity and the fragment for each click.
                    AnalyticsTracker.Companion.getInstance().logEvent("email_threats_btn_next");
                    ScreenType screen = ScreenType.EMAIL_THREATS;
                    MainActivity activity = fragment2.getMainActivity();
                    new ScanFlowRouter(screen, activity, fragment2).navigateNext();
                    return Unit.INSTANCE;
                }
                // A missing binding, editable or string leaves emailValue null, which the check
                // below treats as an invalid address.
                EmailHackingBinding binding = fragment2.getBinding();
                if (binding != null) {
                    Editable text = binding.getEmailInput().getText();
                    if (text != null) {
                        String rawEmail = text.toString();
                        if (rawEmail != null) {
                            trimmedEmail = StringsKt.trim((CharSequence) rawEmail).toString();
                            emailValue = trimmedEmail;
                        }
                    }
                }
                // emailValue is tested first, so trimmedEmail.length() is reached only when text
                // was read. Example: an input of three spaces trims to "" and fails the length
                // test; surrounding spaces on a valid address are removed before EMAIL_ADDRESS is
                // matched.
                if (emailValue == null || trimmedEmail.length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(trimmedEmail).matches()) {
                    // On failure the flag is set, the input loses focus and a retry callback with
                    // code 1 is handed to withBinding; no scan starts.
                    fragment2.emailInvalid = true;
                    EmailHackingBinding binding2 = fragment2.getBinding();
                    if (binding2 != null) {
                        binding2.getEmailInput().clearFocus();
                    }
                    fragment2.withBinding(new EmailThreatsRetryCallback(fragment2, 1));
                } else {
                    // The flag is cleared before startScan receives the trimmed address with false
                    // as its second argument.
                    fragment2.emailInvalid = false;
                    fragment2.startScan(trimmedEmail, false);
                }
                return Unit.INSTANCE;
            case 2:
                HomeFragment fragment3 = (HomeFragment) target;
                AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                int stateCode = HomeFragment.stateCode;
                // The click is logged with the parameters from buildHomeParams before
                // submitHomeState runs.
                analytics.logEvent("informer_offer_click", fragment3.buildHomeParams());
                fragment3.submitHomeState();
                return Unit.INSTANCE;
            case 3:
                // A null view model throws through the Intrinsics call below instead of clearing
                // anything.
                MemoryAnalysisViewModel viewModel2 = ((MemoryAnalysisFragment) target).viewModel;
                if (viewModel2 != null) {
                    viewModel2.clearAll();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 4:
                // Work depends on the fragment's mode, read by ordinal: 0 does nothing, 1 handles
                // gallery selection, 2 contact selection, 3 the new-contact form, 4 moving picked
                // contacts, 5 password selection and 6 the password form. Each break leaves this
                // inner switch and returns Unit.INSTANCE.
                ListFragment fragment4 = (ListFragment) target;
                AbstractCollection selectedGalleryIds = fragment4.selectedGalleryIds;
                AbstractCollection selectedContactIds = fragment4.selectedContactIds;
                AbstractCollection selectedPasswordIds = fragment4.selectedPasswordIds;
                int ordinal = fragment4.mode.ordinal();
                // Mode restored after a contact is saved from the form or contacts are moved.
                ListFragment.Mode contactsMode = ListFragment.Mode.CONTACTS;
                switch (ordinal) {
                    case 0:
                        break;
                    case 1:
                        // With nothing selected, the button opens the media picker for images and
                        // videos and marks pendingPick; otherwise it offers to remove the selected
                        // items.
                        if (selectedGalleryIds.isEmpty()) {
                            fragment4.pendingPick = true;
                            fragment4.pickMediaLauncher.launch(new String[]{"image/*", "video/*"});
                            break;
                        } else {
                            SecretVaultStore viewModel3 = fragment4.viewModel;
                            if (viewModel3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // Selected items are taken from the store's current list by id, in
                            // store order, so ids with no stored item are dropped; if none match,
                            // no dialog is shown.
                            Iterable<SecretGalleryItemModel> iterable = (Iterable) viewModel3.getSecretGalleryItems();
                            ArrayList selected = new ArrayList<>();
                            for (Object item : iterable) {
                                Object itemValue;
                                Object itemRef = itemValue = item;
                                if (selectedGalleryIds.contains(((SecretGalleryItemModel) itemValue).id)) {
                                    selected.add(itemRef);
                                }
                            }
                            if (selected.isEmpty()) {
                                break;
                            } else {
                                // The dialog offers two actions on the same selected list:
                                // permanent deletion and return to the gallery.
                                SecretDialogBuilder builder = fragment4.getDialogBuilder();
                                String title = fragment4.getString(R.string.secret_folder_remove_question);
                                // getClass() only forces a NullPointerException if getString
                                // returned null; the same call follows each string read below.
                                title.getClass();
                                SecretDialogAction[] actions = new SecretDialogAction[2];
                                int delete = R.drawable.delete;
                                String deleteLabel = fragment4.getString(R.string.secret_folder_delete_permanently);
                                deleteLabel.getClass();
                                // The delete task gets code 2, the fragment and the selected
                                // items.
                                DeleteFilesTask deleteTask = new DeleteFilesTask(2, fragment4, selected);
                                actions[0] = new SecretDialogAction(delete, deleteTask, deleteLabel);
                                int restore_icon = R.drawable.restore_icon;
                                String restoreLabel = fragment4.getString(R.string.secret_folder_return_to_gallery);
                                restoreLabel.getClass();
                                RestoreHiddenFilesTask restoreTask = new RestoreHiddenFilesTask(fragment4, selected);
                                actions[1] = new SecretDialogAction(restore_icon, restoreTask, restoreLabel);
                                // listOf keeps the array order, so delete is listed first and
                                // restore second; dismissing runs a callback with code 2.
                                fragment4.showDialog(SecretDialogBuilder.create(builder, title, null, null, CollectionsKt.listOf(actions), new DialogDismissCallback(fragment4, 2), 6));
                                break;
                            }
                        }
                    case 2:
                        // With no contacts selected, the button opens CONTACT_FORM and redraws;
                        // otherwise stored contacts whose first value is in the selection are
                        // offered for removal, as in the gallery case.
                        if (selectedContactIds.isEmpty()) {
                            fragment4.mode = ListFragment.Mode.CONTACT_FORM;
                            fragment4.refreshView();
                            break;
                        } else {
                            SecretVaultStore viewModel4 = fragment4.viewModel;
                            if (viewModel4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // Stored contacts are matched on first, the id given to each contact
                            // when it is saved.
                            Iterable<StringTriple> iterable2 = (Iterable) viewModel4.getSecretContacts();
                            ArrayList selected = new ArrayList<>();
                            for (Object item : iterable2) {
                                Object itemValue;
                                Object itemRef = itemValue = item;
                                if (selectedContactIds.contains(((StringTriple) itemValue).first)) {
                                    selected.add(itemRef);
                                }
                            }
                            if (selected.isEmpty()) {
                                break;
                            } else {
                                SecretDialogBuilder builder = fragment4.getDialogBuilder();
                                String title = fragment4.getString(R.string.secret_folder_remove_question);
                                title.getClass();
                                SecretDialogAction[] actions = new SecretDialogAction[2];
                                int delete = R.drawable.delete;
                                String deleteLabel = fragment4.getString(R.string.secret_folder_delete_permanently);
                                deleteLabel.getClass();
                                // The delete task here gets code 0, and the dismiss callback below
                                // gets code 1.
                                DeleteContactsTask deleteTask = new DeleteContactsTask(0, fragment4, selected);
                                actions[0] = new SecretDialogAction(delete, deleteTask, deleteLabel);
                                int restore_icon = R.drawable.restore_icon;
                                String restoreLabel = fragment4.getString(R.string.secret_folder_return_to_contacts);
                                restoreLabel.getClass();
                                RestoreContactsTask restoreTask = new RestoreContactsTask(fragment4, selected);
                                actions[1] = new SecretDialogAction(restore_icon, restoreTask, restoreLabel);
                                fragment4.showDialog(SecretDialogBuilder.create(builder, title, null, null, CollectionsKt.listOf(actions), new UnitCallback(fragment4, 1), 6));
                                break;
                            }
                        }
                    case 3:
                        // A null binding skips the form and leaves the mode unchanged.
                        SecretFormBinding formBinding = fragment4.binding;
                        if (formBinding != null) {
                            // Fields are read in the order collectEditTexts returns them: index 0
                            // gives the first value and index 1 the second, each trimmed, and a
                            // missing field or null text counts as empty.
                            ArrayList inputs = ListFragment.collectEditTexts(formBinding.rootView);
                            EditText firstInput = (EditText) CollectionsKt.getOrNull(inputs, 0);
                            Editable firstEditable;
                            String firstRaw;
                            String firstText;
                            if (firstInput != null && (firstEditable = firstInput.getText()) != null && (firstRaw = firstEditable.toString()) != null) {
                                firstText = StringsKt.trim((CharSequence) firstRaw).toString();
                            } else {
                                firstText = null;
                            }
                            if (firstText == null) {
                                firstText = "";
                            }
                            EditText secondInput = (EditText) CollectionsKt.getOrNull(inputs, 1);
                            Editable secondEditable;
                            String secondRaw;
                            String secondText;
                            if (secondInput != null && (secondEditable = secondInput.getText()) != null && (secondRaw = secondEditable.toString()) != null) {
                                secondText = StringsKt.trim((CharSequence) secondRaw).toString();
                            } else {
                                secondText = null;
                            }
                            if (secondText != null) {
                                emptyName = secondText;
                            }
                            // Saving needs at least one non-blank field. Example: a first field of
                            // " A " and no second field give ("A", ""), which is saved; two blank
                            // fields show the required-fields message and keep the form open.
                            if (StringsKt.isBlank(firstText) && StringsKt.isBlank(emptyName)) {
                                String message = fragment4.getString(R.string.secret_folder_fill_required_fields);
                                message.getClass();
                                fragment4.showMessage(message);
                                break;
                            } else {
                                // Each new contact gets a random UUID string as its first value,
                                // the id that the selection sets later match.
                                String newId = UUID.randomUUID().toString();
                                StringTriple contact = new StringTriple(Objects.requireNonNull(newId), firstText, emptyName);
                                SecretVaultStore viewModel5 = fragment4.viewModel;
                                if (viewModel5 != null) {
                                    viewModel5.putSecretContact(contact);
                                    // After saving, the mode returns to the contacts list and the
                                    // view is redrawn.
                                    fragment4.mode = contactsMode;
                                    fragment4.refreshView();
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                            }
                        }
                        // Reached only when the binding is null.
                        break;
                    case 4:
                        // Contacts to move are the ones from getContactsSource whose first value
                        // is in pendingContactIds, kept in source order.
                        AbstractCollection contactIdsToMove = fragment4.pendingContactIds;
                        Iterable<StringTriple> iterable3 = (Iterable) fragment4.getContactsSource().loadContacts();
                        ArrayList selected = new ArrayList<>();
                        for (Object item : iterable3) {
                            Object itemValue;
                            Object itemRef = itemValue = item;
                            if (contactIdsToMove.contains(((StringTriple) itemValue).first)) {
                                selected.add(itemRef);
                            }
                        }
                        // With none matched, a select-contacts message is shown, and
                        // pendingContactIds and the mode are left as they are.
                        if (selected.isEmpty()) {
                            String message2 = fragment4.getString(R.string.secret_folder_select_contacts);
                            message2.getClass();
                            fragment4.showMessage(message2);
                            break;
                        } else {
                            // Each contact is stored as a copy under a new random id with its
                            // second and third values, then its raw contacts are deleted from the
                            // device provider if the source has permission.
                            int size = selected.size();
                            int index2 = 0;
                            while (index2 < size) {
                                Object item = selected.get(index2);
                                index2++;
                                StringTriple contact = (StringTriple) item;
                                SecretVaultStore viewModel6 = fragment4.viewModel;
                                if (viewModel6 != null) {
                                    String newId2 = UUID.randomUUID().toString();
                                    newId2.getClass();
                                    String second = contact.second;
                                    String third = contact.third;
                                    // The copy is written before deletion is tried, so the stored
                                    // copy stays even if the deletion fails.
                                    viewModel6.putSecretContact(new StringTriple(newId2, second, third));
                                    ContactsSource source = fragment4.getContactsSource();
                                    String contactId = contact.first;
                                    source.getClass();
                                    // Without permission the device contact is left in place and
                                    // only the copy is kept.
                                    if (source.hasPermission()) {
                                        Object deleteResult;
                                        outer: {
                                            Throwable error;
                                            failed: {
                                                ContentResolver contentResolver;
                                                Object ids;
                                                noCursor: {
                                                    Closeable closeable;
                                                    try {
                                                        // Getting the resolver and running the query sit
                                                        // inside try, so an exception from either becomes
                                                        // the error for the failure path.
                                                        contentResolver = source.getContext().getContentResolver();
                                                        // Asks for the _id of every raw contact whose
                                                        // contact_id equals this contact's first value.
                                                        Cursor cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"_id"}, "contact_id = ?", new String[]{contactId}, null);
                                                        // A null cursor is not an error. It leads to an empty list
                                                        // as the id list.
                                                        if (cursor == null) {
                                                            ids = null;
                                                            break noCursor;
                                                        } else {
                                                            closeable = (Closeable) cursor;
                                                        }
                                                    } catch (Throwable ex) {
                                                        error = ex;
                                                        break failed;
                                                    }
                                                    // Every _id is read as a long; if reading throws,
                                                    // closeFinally closes the cursor with that error
                                                    // attached and the error then goes to the failure
                                                    // path.
                                                    try {
                                                        Cursor cursor = (Cursor) closeable;
                                                        int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
                                                        List<Long> longIds = new ArrayList<>();
                                                        while (cursor.moveToNext()) {
                                                            longIds.add(Long.valueOf(cursor.getLong(columnIndexOrThrow)));
                                                        }
                                                        ids = CollectionsKt.toList(longIds);
                                                    } catch (Throwable ex) {
                                                        try {
                                                            throw ex;
                                                        } catch (Throwable ex2) {
                                                            try {
                                                                CloseableKt.closeFinally(closeable, ex);
                                                                throw ex2;
                                                            } catch (Throwable ex3) {
                                                                error = ex3;
                                                                break failed;
                                                            }
                                                        }
                                                    }
                                                    // Closes the cursor after a full read; an exception
                                                    // from close also goes to the failure path.
                                                    try {
                                                        closeable.close();
                                                    } catch (Throwable ex) {
                                                        error = ex;
                                                        break failed;
                                                    }
                                                }
                                                try {
                                                    if (ids == null) {
                                                        ids = CollectionsKt.emptyList();
                                                    }
                                                    boolean allDeleted;
                                                    allDeletedBlock: {
                                                        deleteLoop: {
                                                            // An empty id list gives false. Otherwise each raw
                                                            // contact is deleted by its URI in turn, and the
                                                            // first delete that removes no rows ends the loop
                                                            // with false. Example: ids [7, 9] where 7 removes
                                                            // one row and 9 removes none give false.
                                                            if (!((Collection) ids).isEmpty()) {
                                                                Iterable numbers = (Iterable) ids;
                                                                if (!(numbers instanceof Collection) || !((Collection) numbers).isEmpty()) {
                                                                    for (Number number : (Iterable<Number>) numbers) {
                                                                        long longValue = number.longValue();
                                                                        Uri uri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, longValue);
                                                                        uri.getClass();
                                                                        if (contentResolver.delete(uri, null, null) > 0) {
                                                                            continue;
                                                                        } else {
                                                                            break deleteLoop;
                                                                        }
                                                                    }
                                                                }
                                                                allDeleted = true;
                                                                break allDeletedBlock;
                                                            }
                                                        }
                                                        allDeleted = false;
                                                    }
                                                    deleteResult = Boolean.valueOf(allDeleted);
                                                    break outer;
                                                } catch (Throwable ex) {
                                                    error = ex;
                                                }
                                            }
                                            // Any exception from query, reading, closing or
                                            // deleting becomes a Result failure.
                                            deleteResult = ResultKt.createFailure(error);
                                        }
                                        // A failure counts as false, and the loop goes on to the
                                        // next contact whatever the outcome.
                                        if (deleteResult instanceof Result.Failure) {
                                            deleteResult = Boolean.FALSE;
                                        }
                                        Boolean resultValue = (Boolean) deleteResult;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                            }
                            // pendingContactIds is cleared only after every matched contact has
                            // been handled, then the mode returns to the contacts list.
                            contactIdsToMove.clear();
                            fragment4.mode = contactsMode;
                            fragment4.refreshView();
                            break;
                        }
                    case 5:
                        // With no passwords selected, the button opens PASSWORD_FORM; otherwise
                        // positions of stored entries whose matchesAt value is in the selection go
                        // to deletePasswords.
                        if (selectedPasswordIds.isEmpty()) {
                            fragment4.mode = ListFragment.Mode.PASSWORD_FORM;
                            fragment4.refreshView();
                            break;
                        } else {
                            SecretVaultStore viewModel7 = fragment4.viewModel;
                            if (viewModel7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            Iterable<SecretPassword> iterable4 = (Iterable) viewModel7.getSecretPasswords();
                            ArrayList<Integer> list = new ArrayList<>();
                            for (Object item : iterable4) {
                                // A negative index means the int counter has overflowed, which
                                // throwIndexOverflow reports.
                                int nextIndex = index + 1;
                                if (index >= 0) {
                                    Integer integer;
                                    // Example: if only the entries at positions 0 and 2 match, the
                                    // list passed on is [0, 2].
                                    if (selectedPasswordIds.contains(ListFragment.matchesAt(index, (SecretPassword) item))) {
                                        integer = index;
                                    } else {
                                        integer = null;
                                    }
                                    if (integer != null) {
                                        list.add(integer);
                                    }
                                    index = nextIndex;
                                } else {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                            }
                            // Called even when no position matched, with an empty list.
                            fragment4.deletePasswords(list);
                            break;
                        }
                    case 6:
                        // A null binding skips the form and leaves the mode unchanged.
                        SecretFormBinding formBinding2 = fragment4.binding;
                        if (formBinding2 != null) {
                            View rootView = formBinding2.rootView;
                            // The first and second fields are trimmed, the third is kept as typed;
                            // a missing field or null text becomes "".
                            ArrayList inputs2 = ListFragment.collectEditTexts(rootView);
                            EditText firstInput = (EditText) CollectionsKt.getOrNull(inputs2, 0);
                            Editable firstEditable;
                            String firstRaw;
                            String firstText;
                            if (firstInput != null && (firstEditable = firstInput.getText()) != null && (firstRaw = firstEditable.toString()) != null) {
                                firstText = StringsKt.trim((CharSequence) firstRaw).toString();
                            } else {
                                firstText = null;
                            }
                            if (firstText == null) {
                                firstText = "";
                            }
                            EditText secondInput = (EditText) CollectionsKt.getOrNull(inputs2, 1);
                            Editable secondEditable;
                            String secondRaw;
                            String secondText;
                            if (secondInput != null && (secondEditable = secondInput.getText()) != null && (secondRaw = secondEditable.toString()) != null) {
                                secondText = StringsKt.trim((CharSequence) secondRaw).toString();
                            } else {
                                secondText = null;
                            }
                            if (secondText == null) {
                                secondText = "";
                            }
                            EditText thirdInput = (EditText) CollectionsKt.getOrNull(inputs2, 2);
                            Editable thirdEditable;
                            String thirdRaw;
                            if (thirdInput != null && (thirdEditable = thirdInput.getText()) != null) {
                                thirdRaw = thirdEditable.toString();
                            } else {
                                thirdRaw = null;
                            }
                            if (thirdRaw != null) {
                                emptyName = thirdRaw;
                            }
                            // Second and third values must both be non-blank, while the first may
                            // be empty; a whitespace-only third value counts as blank.
                            if (StringsKt.isBlank(secondText) || StringsKt.isBlank(emptyName)) {
                                String message3 = fragment4.getString(R.string.secret_folder_fill_required_fields);
                                message3.getClass();
                                fragment4.showMessage(message3);
                                break;
                            } else {
                                // An Integer tag on the root view gives the position of the entry
                                // being edited; any other tag, or none, means a new entry.
                                Object tag = rootView.getTag();
                                Integer integer;
                                if (tag instanceof Integer) {
                                    integer = (Integer) tag;
                                } else {
                                    integer = null;
                                }
                                SecretPassword entry = new SecretPassword(firstText, secondText, emptyName);
                                SecretVaultStore viewModel8 = fragment4.viewModel;
                                if (integer == null) {
                                    if (viewModel8 != null) {
                                        // A new entry is added to the stored list and the whole
                                        // result is saved through settingsSource.
                                        Iterable<SecretPassword> iterable5 = (Iterable) viewModel8.getSecretPasswords();
                                        ArrayList list2 = new ArrayList<>();
                                        for (Object item : (Iterable) iterable5) {
                                            Object itemRef;
                                            Object itemValue = itemRef = item;
                                            SecretPassword existing = (SecretPassword) itemRef;
                                            // Stored entries for which areEqual holds on both first
                                            // and second are dropped before the new entry is
                                            // appended. The new entry therefore replaces them and
                                            // moves to the end.
                                            if (Intrinsics.areEqual(existing.first, entry.first) && Intrinsics.areEqual(existing.second, entry.second)) {
                                                continue;
                                            } else {
                                                list2.add(itemValue);
                                            }
                                        }
                                        // plus returns a new list with the entry at the end.
                                        // Example: stored [X, Y], where Y shares first and second
                                        // with the entry, becomes [X, entry].
                                        List list3 = CollectionsKt.plus((Collection) list2, entry);
                                        viewModel8.settingsSource.saveSecretPasswords(list3);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                } else if (viewModel8 != null) {
                                    Collection list4 = (Collection) viewModel8.getSecretPasswords();
                                    // Editing changes a copy of the stored list. Example: with
                                    // three stored entries, tag 1 replaces position 1 and saves,
                                    // while tag 3 saves nothing.
                                    ArrayList arrayList = new ArrayList<>(list4);
                                    Object companion = IntRange.Companion;
                                    int lastIndex = arrayList.size() - 1;
                                    // The entry is replaced and saved only when IntRange(0, size - 1)
                                    // contains the tag. Otherwise nothing is saved, but the
                                    // mode still switches to PASSWORDS.
                                    if (new IntRange(0, lastIndex).contains(integer)) {
                                        arrayList.set(integer, entry);
                                        // The view model is read again from the fragment before
                                        // saving the edited copy.
                                        SecretVaultStore latestViewModel = fragment4.viewModel;
                                        if (latestViewModel != null) {
                                            latestViewModel.settingsSource.saveSecretPasswords(arrayList);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            throw null;
                                        }
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                // Reached after either path, including an edit that saved nothing,
                                // and redraws the list in PASSWORDS mode.
                                fragment4.mode = ListFragment.Mode.PASSWORDS;
                                fragment4.refreshView();
                                break;
                            }
                        }
                        break;
                    default:
                        // An unknown ordinal is reported, then null is returned instead of Unit.INSTANCE.
                        ErrorReporter.report();
                        return emailValue;
                }
                return Unit.INSTANCE;
            case 5:
                // Returns whatever WorkDatabaseLazies.f gives for the target database.
                return WorkDatabaseLazies.f((WorkDatabase_Impl) target);
            case 6:
                return ((com.moloco.sdk.internal.publisher.h1) target).j.c;
            // Reached by every kind not matched above, including negative values.
            default:
                return yads.m83.T0((yads.m83) target);
        }
    }
}
