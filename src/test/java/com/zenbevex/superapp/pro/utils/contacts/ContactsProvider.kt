/*
 * Imitates the contacts provider for Robolectric tests: register installs an instance under the
 * contacts authority with the given people, and the test keeps the returned object to read what
 * the code under test did. query dispatches on the URI path and treats selection args as contact
 * ids. applyBatch saves a copy of each batch and then lets the base class run its operations one
 * by one against this provider. update logs a copy of its values and, for aggregation values,
 * drops the merged person.
 */
package com.zenbevex.superapp.pro.utils.contacts

import android.content.ContentProvider
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import org.robolectric.Robolectric

/**
 * The host's contacts provider for a test: serves Contacts, Phone, Email and RawContacts from the
 * rows the test made (raw contact id = contact id + 100), and records each applyBatch and the
 * values of each update it applies; an aggregation row joins its second raw contact's contact into
 * the first one's, so Contacts lists one contact fewer.
 */
class ContactsProvider : ContentProvider() {
    /**
     * A contact; its raw contact id is id + 100, and has_phone_number depends only on whether
     * phones is empty.
     */
    class Person(val id: Long, val name: String, val phones: List<String> = emptyList(), val emails: List<String> = emptyList())

    val people = ArrayList<Person>()
    val batches = ArrayList<List<ContentProviderOperation>>()
    val updates = ArrayList<Pair<Uri, ContentValues>>()

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        // Every selection arg must parse as a Long or toLong throws; null args mean no filter, and
        // the selection string itself is ignored.
        val ids = args?.map { it.toLong() }
        val path = uri.path ?: ""
        // A person matches when there are no args or when its id is among them.
        fun of(p: Person) = ids == null || p.id in ids
        // Any other path returns an empty cursor with the requested columns, or only _id.
        return when {
            // Contacts ignores the id filter and lists everyone still in people.
            path == "/contacts" -> MatrixCursor(arrayOf("_id", "display_name", "has_phone_number")).apply {
                people.forEach { addRow(arrayOf(it.id, it.name, if (it.phones.isEmpty()) 0 else 1)) }
            }
            path == "/data/phones" -> MatrixCursor(arrayOf("data1")).apply {
                people.filter(::of).forEach { p -> p.phones.forEach { addRow(arrayOf(it)) } }
            }
            path == "/data/emails" -> MatrixCursor(arrayOf("data1")).apply {
                people.filter(::of).forEach { p -> p.emails.forEach { addRow(arrayOf(it)) } }
            }
            path == "/raw_contacts" -> MatrixCursor(arrayOf("_id", "contact_id")).apply {
                // Person 7 gives the row (_id 107, contact_id 7).
                people.filter(::of).forEach { addRow(arrayOf(it.id + 100, it.id)) }
            }
            else -> MatrixCursor(projection ?: arrayOf("_id"))
        }
    }

    override fun applyBatch(operations: ArrayList<ContentProviderOperation>): Array<ContentProviderResult> {
        // Stores a copy of the list, so later changes by the caller do not alter the record.
        batches.add(ArrayList(operations))
        return super.applyBatch(operations)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        // A copy is stored, so later edits to the caller's values do not change the log.
        updates.add(uri to ContentValues(values))
        // Only values carrying RAW_CONTACT_ID2 change state: the person whose raw id matches
        // leaves people. Joining raw contacts 101 and 102 removes person 2, and Contacts then
        // lists one fewer. The uri and selection are not checked.
        values?.getAsLong(ContactsContract.AggregationExceptions.RAW_CONTACT_ID2)?.let { raw -> people.removeAll { it.id + 100 == raw } }
        // Reports one changed row whatever happened.
        return 1
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

    companion object {
        /**
         * Each call creates and installs a fresh provider, so recorded batches and updates start
         * empty.
         */
        fun register(vararg people: Person): ContactsProvider =
            Robolectric.setupContentProvider(ContactsProvider::class.java, ContactsContract.AUTHORITY).apply { this.people.addAll(people) }
    }
}
