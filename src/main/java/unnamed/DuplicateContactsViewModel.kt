/*
 * Holds the state for the duplicate-contacts screen: it reads device contacts from the contacts
 * provider, groups them four ways, and merges a chosen group by linking its raw contacts together.
 * loadContactsData fills phoneGroups, nameGroups, nameDetailGroups and emailGroups through
 * DuplicateContactsHelper. mergeGroup later drops every affected group from those lists and from
 * duplicateGroups. LiveData fields are written through value, so loading, post-merge cleanup and
 * selection counting run their updates on the main thread, while provider reads and writes move to
 * Dispatchers.IO. Failures inside the provider merge are caught, reported through logMergeError,
 * and returned as false.
 */
package unnamed

import android.Manifest
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model.ContactModel
import com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel
import java.io.InputStream
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DuplicateContactsViewModel(
    state: AppNavigator,
    router: CleaningEvents,
) : NavigationViewModel(state) {

    init {
        observeCleaningEvents(router)
    }

    /**
     * Counts the selected groups in duplicateGroups only; selectedCountLive below is the same
     * object, not a separate copy.
     */
    val selectedCount = MutableLiveData(0)
    val selectedCountLive = selectedCount
    val isLoading = MutableLiveData(false)
    val isLoadingLive = isLoading
    val contactsState = MutableLiveData<List<ContactModel>>(arrayListOf())
    val contactsStateLive = contactsState

    /**
     * Only this list feeds updateSelectedCount, and loadContactsData does not fill it, so it is
     * kept apart from the four grouping lists below.
     */
    var duplicateGroups: MutableList<ContactsListModel> = ArrayList()
    val phoneGroups = ArrayList<ContactsListModel>()
    val nameGroups = ArrayList<ContactsListModel>()
    val nameDetailGroups = ArrayList<ContactsListModel>()
    val emailGroups = ArrayList<ContactsListModel>()

    var pendingMergeCount = 0
    var skippedGroupCount = 0
    var isMerging = false
    /** Whether a merge is running, which the merge progress waits for at 99%. */
    @JvmField
    val isProcessing = MutableLiveData(false)

    /**
     * Returns true only when both READ_CONTACTS and WRITE_CONTACTS are granted; the merge needs
     * write access as well as read.
     */
    fun hasContactsPermission(): Boolean {
        // Any exception while reading App.appContext is treated as "no permission" rather than
        // being allowed to propagate.
        val context = try {
            App.appContext
        } catch (e: Exception) {
            null
        } ?: return false
        val read = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS
        )
        val write = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_CONTACTS
        )
        return read == PackageManager.PERMISSION_GRANTED &&
            write == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Sums the four grouping lists; duplicateGroups is not included, so this can differ from what
     * updateSelectedCount walks.
     */
    fun totalGroupCount(): Int {
        return phoneGroups.size + nameGroups.size +
            nameDetailGroups.size + emailGroups.size
    }

    suspend fun mergeGroup(
        group: ContactsListModel,
        contentResolver: ContentResolver
    ): Boolean {
        // Duplicate ids are removed here, which mergeRawContacts relies on: its raw-contact map
        // has one key per contact, so repeated ids would fail its size check.
        val ids = group.contacts.map { it.id }.distinct()
        val mainId = group.mainContactId
        // At least two distinct contacts are needed, and the primary must be one of them;
        // otherwise the problem is logged and nothing is written.
        if (ids.size < 2 || mainId !in ids) {
            logMergeError(
                IllegalStateException("Duplicate contact group has no valid primary contact")
            )
            return false
        }

        // runCatching keeps provider failures, including the IllegalStateException from the checks
        // in mergeRawContacts, from escaping; they become a failed Result instead.
        val result = withContext(Dispatchers.IO) {
            runCatching {
                mergeRawContacts(ids, mainId, contentResolver)
            }
        }
        result.exceptionOrNull()?.let { error -> logMergeError(error) }
        if (result.isSuccess) {
            // List edits and the LiveData update must happen on the main thread. For example,
            // after merging contacts {1, 2}, a phone group {2, 5} is also removed, because it
            // still refers to contact 2, which the merge changed.
            withContext(Dispatchers.Main) {
                val mergedIds = group.contacts.map { it.id }.toSet()
                duplicateGroups.removeAll { candidate ->
                    candidate.contacts.any { contact -> contact.id in mergedIds }
                }
                phoneGroups.removeAll { candidate ->
                    candidate.contacts.any { contact -> contact.id in mergedIds }
                }
                nameGroups.removeAll { candidate ->
                    candidate.contacts.any { contact -> contact.id in mergedIds }
                }
                nameDetailGroups.removeAll { candidate ->
                    candidate.contacts.any { contact -> contact.id in mergedIds }
                }
                emailGroups.removeAll { candidate ->
                    candidate.contacts.any { contact -> contact.id in mergedIds }
                }
                updateSelectedCount()
            }
        }
        return result.isSuccess
    }

    /**
     * Resets to zero and then adds one for each selected group; setting value requires the main
     * thread, which mergeGroup provides.
     */
    fun updateSelectedCount() {
        selectedCount.value = 0
        duplicateGroups.forEach {
            if (it.selected) {
                selectedCount.value = selectedCount.value!! + 1
            }
        }
    }

    companion object {
        /**
         * Joins the contacts by writing TYPE_KEEP_TOGETHER aggregation exceptions between one raw
         * contact of the primary and one raw contact of each other contact. All updates are sent
         * in a single applyBatch call.
         */
        fun mergeRawContacts(
            ids: List<Long>,
            mainId: Long,
            contentResolver: ContentResolver
        ) {
            // One placeholder per id, with the ids passed as selection arguments. For example, ids
            // [4, 7, 9] give "contact_id IN (?,?,?) AND deleted = 0" with the arguments "4", "7",
            // "9".
            val selection = "contact_id IN (${ids.joinToString(",") { "?" }}) AND deleted = 0"
            // Keeps one raw id per contact id, in the order the cursor returns the rows.
            val rawContactIds = linkedMapOf<Long, Long>()
            contentResolver.query(
                ContactsContract.RawContacts.CONTENT_URI,
                arrayOf(
                    ContactsContract.RawContacts._ID,
                    ContactsContract.RawContacts.CONTACT_ID
                ),
                selection,
                ids.map(Long::toString).toTypedArray(),
                null
            )?.use { cursor ->
                val rawIndex = cursor.getColumnIndexOrThrow(ContactsContract.RawContacts._ID)
                val contactIndex = cursor.getColumnIndexOrThrow(ContactsContract.RawContacts.CONTACT_ID)
                while (cursor.moveToNext()) {
                    val contactId = cursor.getLong(contactIndex)
                    // Для каждого контакта берём только первый raw-контакт
                    if (contactId !in rawContactIds) {
                        rawContactIds[contactId] = cursor.getLong(rawIndex)
                    }
                }
            }
            // Throws IllegalStateException if any contact has no non-deleted raw contact, or if
            // ids contains repeats, because the map then has fewer keys than ids has entries.
            check(rawContactIds.size == ids.size) {
                "Could not resolve every raw contact in duplicate group"
            }
            val primaryRawId = rawContactIds[mainId]
            checkNotNull(primaryRawId)
            // Makes one operation per non-primary id. For example, with main 4 → raw 40, 7 → raw
            // 70 and 9 → raw 90, this yields the pairs (40, 70) and (40, 90).
            val operations = ids
                .asSequence()
                .filter { it != mainId }
                .map { duplicateId ->
                    ContentProviderOperation.newUpdate(ContactsContract.AggregationExceptions.CONTENT_URI)
                        .withValue(
                            ContactsContract.AggregationExceptions.TYPE,
                            ContactsContract.AggregationExceptions.TYPE_KEEP_TOGETHER
                        )
                        .withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID1, primaryRawId)
                        .withValue(
                            ContactsContract.AggregationExceptions.RAW_CONTACT_ID2,
                            rawContactIds.getValue(duplicateId)
                        )
                        .build()
                }
                .toCollection(ArrayList())
            contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
        }

        /**
         * Reports the exception type and its message, falling back to the class name when the
         * message is null. The reason is cut to MAX_ANALYTICS_ERROR_LENGTH characters.
         */
        fun logMergeError(error: Throwable) {
            val reason = error.message ?: error::class.java.simpleName
            AnalyticsTracker.instance.logEvent(
                "duplicate_contacts_merge_error",
                mapOf(
                    "error_type" to error::class.java.simpleName,
                    "reason" to reason.take(MAX_ANALYTICS_ERROR_LENGTH)
                )
            )
        }

        private const val MAX_ANALYTICS_ERROR_LENGTH = 200
    }

    /** The stop-scan dialog's answers (continue or stop), which BindingStateCollector takes. */
    val navigationEvents = navigator.dialogAnswers

    /** Whether both contacts permissions were granted at the last load. */
    val hasContactsPermissionLive = MutableLiveData(false)

    /**
     * Reads the contacts with their photos off the main thread and groups them the four ways:
     * name with the same phones and e-mails, e-mail, phone, name. The lists and LiveData are
     * set on the main thread.
     */
    suspend fun loadContactsData(context: Context) {
        // These LiveData writes use value, so this must be called from the main thread. Only the
        // contacts read moves to IO; the four grouping passes run on the caller's thread.
        isLoading.value = true
        hasContactsPermissionLive.value = hasContactsPermission()
        val contacts = withContext(Dispatchers.IO) {
            // Passing true asks for photos and photo URIs, which loadContacts builds only when its
            // flag is set.
            DuplicateContactsHelper.loadContacts(context, true)
        }
        val exact = DuplicateContactsHelper.groupByExactMatch(contacts)
        val email = DuplicateContactsHelper.groupByEmail(contacts)
        val phone = DuplicateContactsHelper.groupByPhoneNumber(contacts)
        val name = DuplicateContactsHelper.groupByName(contacts)
        // Each list is cleared before refilling, so a repeated load replaces the old groups
        // instead of adding to them.
        nameDetailGroups.clear()
        nameDetailGroups.addAll(exact)
        emailGroups.clear()
        emailGroups.addAll(email)
        phoneGroups.clear()
        phoneGroups.addAll(phone)
        nameGroups.clear()
        nameGroups.addAll(name)
        contactsState.value = contacts
        isLoading.value = false
    }

    object DuplicateContactsHelper {
        /**
         * Runs one query on the contacts table, then one email query per contact, plus one phone
         * query for each contact with a phone number. When contactsLoaded is false, img and
         * photoUri stay null.
         */
        fun loadContacts(
            context: Context,
            contactsLoaded: Boolean
        ): ArrayList<ContactModel> {
            val contacts = ArrayList<ContactModel>()
            val cr = context.contentResolver
            cr.query(
                ContactsContract.Contacts.CONTENT_URI,
                arrayOf(
                    ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER
                ),
                null,
                null,
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id =
                        cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                    val name =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                    val hasPhoneNumber =
                        cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))

                    // Загружаем телефоны
                    val phones = mutableListOf<String>()
                    // The phone query is skipped when the contact reports no phone number, leaving
                    // phones empty.
                    if (hasPhoneNumber > 0) {
                        val phoneCursor = cr.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            arrayOf(id.toString()),
                            null
                        )
                        phoneCursor?.use {
                            while (it.moveToNext()) {
                                // Strips spaces, dashes and parentheses so that differently
                                // formatted numbers can compare equal. For example, "+1 (555)
                                // 123-4567" becomes "+15551234567". A null number is stored as "".
                                val phoneNumber = it
                                    .getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                    ?.replace(" ", "")
                                    ?.replace("-", "")
                                    ?.replace("(", "")
                                    ?.replace(")", "")
                                    ?: ""
                                phones.add(phoneNumber)
                            }
                        }
                    }

                    // Загружаем email адреса
                    val emails = mutableListOf<String>()
                    val emailCursor = cr.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        arrayOf(ContactsContract.CommonDataKinds.Email.DATA),
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        arrayOf(id.toString()),
                        null
                    )
                    emailCursor?.use {
                        while (it.moveToNext()) {
                            val email =
                                it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                            // Null email values are skipped rather than stored as empty strings.
                            if (email != null) {
                                emails.add(email)
                            }
                        }
                    }

                    // Загружаем фото, если это запрошено флагом
                    var bitmap: Bitmap? = null
                    var uri: Uri? = null
                    if (contactsLoaded) {
                        uri = ContentUris.withAppendedId(
                            ContactsContract.Contacts.CONTENT_URI,
                            id.toLong()
                        )
                        val input: InputStream? = ContactsContract.Contacts.openContactPhotoInputStream(cr, uri)
                        input?.use {
                            bitmap = BitmapFactory.decodeStream(it)
                        }

                        // A generated avatar replaces a missing photo only when the contact has a
                        // display name. A nameless contact keeps a null image and is stored with
                        // the name "".
                        if (bitmap == null && name != null) {
                            bitmap = createAvatarBitmap(name)
                        }
                    }

                    contacts.add(
                        ContactModel(
                            id.toLong(),
                            name ?: "",
                            phones,
                            emails,
                            img = bitmap,
                            photoUri = uri
                        )
                    )
                }
            }
            return contacts
        }

        /**
         * Takes the first character of each space-separated word, with no case change and no limit
         * on how many. For example, "Ann Lee" gives "AL". A random opaque color is picked on every
         * call, so the same name gets different colors.
         */
        fun createAvatarBitmap(name: String): Bitmap {
            val initials = name.split(" ")
                .filter { it.isNotEmpty() }
                .map { it[0] }
                .joinToString("")

            val random = Random()
            val color = Color.argb(
                255,
                random.nextInt(256),
                random.nextInt(256),
                random.nextInt(256)
            )

            val size = 100
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            val paint = Paint().apply {
                this.color = color
            }
            canvas.drawRect(0f, 0f, size.toFloat(), size.toFloat(), paint)

            paint.textSize = 40f
            paint.color = Color.WHITE

            val bounds = Rect()
            paint.getTextBounds(initials, 0, initials.length, bounds)
            // Centers the text box on a 100×100 bitmap using integer division. y is the baseline,
            // placed half the text height below the middle. For example, a 50×30 box gives x = 25
            // and y = 65.
            val x = (bitmap.width - bounds.width()) / 2
            val y = (bitmap.height + bounds.height()) / 2

            canvas.drawText(initials, x.toFloat(), y.toFloat(), paint)

            return bitmap
        }

        /**
         * Builds one candidate group per email of each contact, in list order, matching other
         * contacts by exact string equality. Groups of one are dropped, and the first contact of
         * each group becomes mainContactId.
         */
        fun groupByEmail(
            contactList: List<ContactModel>
        ): ArrayList<ContactsListModel> {
            val output = ArrayList<ContactsListModel>()
            val safeList = ArrayList(contactList)
            // The outer loop walks the whole input list, not safeList, so a contact already placed
            // in a group still starts its own pass over the contacts that remain.
            for (contactModel in contactList) {
                safeList.remove(contactModel)

                for (email in contactModel.emails) {
                    val groupModel = ContactsListModel()
                    val group = contactModel.copy()
                    val array = groupModel.contacts
                    array.add(group)

                    for (i in safeList) {
                        if (i.emails.contains(email)) {
                            array.first().applyAttribute(email)
                            // This sets attribute on the caller's own contact object before the
                            // copy is added, so the input list's items are changed too.
                            i.attribute = email
                            array.add(i.copy())
                            groupModel.attribute = email
                            groupModel.mainContactId = array.first().id
                        }
                    }
                    // Removes entries equal to the group's members from the candidates, so they
                    // are not matched again for later emails or contacts.
                    safeList.removeAll(array)

                    if (array.size > 1) {
                        output.add(groupModel)
                    }
                }
            }
            return output
        }

        /**
         * Groups contacts with the same name and the same phone and email lists, ignoring order.
         * For example, A("Ann", [1], [e]) and B("Ann", [1], [e]) group together, but C("Ann", [1,
         * 2], [e]) does not. The results fill nameDetailGroups.
         */
        fun groupByExactMatch(
            contactList: List<ContactModel>
        ): ArrayList<ContactsListModel> {
            val output = ArrayList<ContactsListModel>()
            val safeList = ArrayList(contactList)
            for (contactModel in contactList) {
                safeList.remove(contactModel)

                val groupModel = ContactsListModel()
                val group = contactModel.copy()
                val name = contactModel.name
                val array = groupModel.contacts
                array.add(group)
                groupModel.attribute = name

                for (i in safeList) {
                    // A blank name skips every candidate, so contacts without a name never form a
                    // group here. The name comparison below is still exact and untrimmed.
                    if (name.trim().toString() == "") continue

                    val emails = i.emails
                    val phones = i.phones
                    val currentEmails = contactModel.emails
                    val currentPhones = contactModel.phones

                    if (i.name != name) continue
                    // Size checks come before containsAll, so lists of different lengths are
                    // rejected before the element comparisons run.
                    if (phones.size != currentPhones.size) continue
                    if (!(phones.containsAll(currentPhones) && currentPhones.containsAll(phones))) continue
                    if (emails.size != currentEmails.size) continue
                    if (!(emails.containsAll(currentEmails) && currentEmails.containsAll(emails))) continue

                    array.first().applyAttribute(contactModel.findCommonPhone(i))
                    i.applyAttribute(i.findCommonPhone(contactModel))
                    array.add(i.copy())
                    groupModel.mainContactId = array.first().id
                }
                safeList.removeAll(array)
                if (array.size > 1) {
                    output.add(groupModel)
                }
            }
            return output
        }

        /**
         * Groups contacts whose display names are exactly equal, with the same blank-name rule and
         * first-contact primary as groupByExactMatch. The results fill nameGroups.
         */
        fun groupByName(contactList: List<ContactModel>): ArrayList<ContactsListModel> {
            val output = ArrayList<ContactsListModel>()
            val safeList = ArrayList(contactList)
            for (contactModel in contactList) {
                safeList.remove(contactModel)

                val groupModel = ContactsListModel()
                val group = contactModel.copy()
                val name = contactModel.name
                val array = groupModel.contacts
                array.add(group)
                groupModel.attribute = name

                for (i in safeList) {
                    if (name.trim().toString() == "") continue
                    if (i.name == name) {
                        array.first().applyAttribute(contactModel.findCommonPhone(i))
                        i.applyAttribute(i.findCommonPhone(contactModel))
                        array.add(i.copy())
                        groupModel.mainContactId = array.first().id
                    }
                }
                safeList.removeAll(array)
                if (array.size > 1) {
                    output.add(groupModel)
                }
            }
            return output
        }

        /**
         * Works like groupByEmail but on the normalized phone strings from loadContacts, so one
         * contact can open a group for each of its numbers.
         */
        fun groupByPhoneNumber(
            contactList: List<ContactModel>
        ): ArrayList<ContactsListModel> {
            val output = ArrayList<ContactsListModel>()
            val safeList = ArrayList(contactList)
            for (contactModel in contactList) {
                safeList.remove(contactModel)

                for (phone in contactModel.phones) {
                    val groupModel = ContactsListModel()
                    val group = contactModel.copy()
                    val array = groupModel.contacts
                    array.add(group)

                    for (i in safeList) {
                        if (i.phones.contains(phone)) {
                            array.first().applyAttribute(phone)
                            // As in groupByEmail, the caller's contact gets the matched phone as
                            // its attribute before its copy joins the group.
                            i.attribute = phone
                            array.add(i.copy())
                            groupModel.attribute = phone
                            groupModel.mainContactId = array.first().id
                        }
                    }
                    safeList.removeAll(array)

                    if (array.size > 1) {
                        output.add(groupModel)
                    }
                }
            }
            return output
        }
    }
}
