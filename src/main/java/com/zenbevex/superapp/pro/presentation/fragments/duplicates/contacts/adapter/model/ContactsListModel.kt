/*
 * Holds a list of contacts with their shared attribute, a main contact id and a selection flag.
 */
package com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model

data class ContactsListModel(
    var attribute: String = "",
    val contacts: MutableList<ContactModel> = mutableListOf(),
    var mainContactId: Long = 0,
    @JvmField var selected: Boolean = false,
)
