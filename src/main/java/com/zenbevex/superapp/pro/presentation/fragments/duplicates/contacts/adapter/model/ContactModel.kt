/*
 * Mutable contact record whose equality and hash use only id, name, phones and emails, ignoring
 * attribute, selection and images; copy() makes independent phone and email lists.
 */
package com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model

import android.graphics.Bitmap
import android.net.Uri
import unnamed.cl7

@cl7
class ContactModel(
    val id: Long,
    val name: String,
    val phones: MutableList<String> = mutableListOf(),
    val emails: MutableList<String> = mutableListOf(),
    var attribute: String = "",
    val selected: Boolean = false,
    val img: Bitmap? = null,
    val photoUri: Uri? = null
) {

    /**
     * The new lists mean editing the copy's phones or emails leaves this contact untouched, while
     * the bitmap and URI are shared by reference.
     */
    fun copy(): ContactModel {
        return ContactModel(
            id = this.id,
            name = this.name,
            phones = this.phones.toMutableList(),
            emails = this.emails.toMutableList(),
            attribute = this.attribute,
            selected = this.selected,
            img = this.img,
            photoUri = this.photoUri
        )
    }

    fun findCommonPhone(other: ContactModel): String {
        // Returns this contact's first number, in its own order, that the other also holds,
        // compared as exact strings, or "" if none match; e.g. ["1","2"] against ["2","1"] gives
        // "1".
        val myNumbers = this.phones.distinct()
        val theirNumbers = other.phones.distinct()
        return myNumbers.firstOrNull { it in theirNumbers } ?: ""
    }

    /** Tags this contact with the value (phone, e-mail or name) that its group shares. */
    fun applyAttribute(value: String) {
        attribute = value
    }

    // Identity is defined by id, name, phones and emails only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContactModel
        if (id != other.id) return false
        if (name != other.name) return false
        if (phones != other.phones) return false
        if (emails != other.emails) return false
        return true
    }

    /**
     * Uses the same fields as equals, so equal contacts hash alike; mutating phones or emails
     * changes the hash of a contact already stored in a set.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + phones.hashCode()
        result = 31 * result + emails.hashCode()
        return result
    }
}
