package com.zenbevex.superapp.pro

import android.Manifest
import android.content.Context
import android.os.Looper
import android.provider.ContactsContract.AggregationExceptions
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.utils.contacts.ContactsProvider
import com.zenbevex.superapp.pro.utils.contacts.ContactsProvider.Person
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.zenbevex.superapp.pro.presentation.app.App
import unnamed.AppSession
import unnamed.CategoryFragment
import unnamed.DuplicateContactsFragment
import unnamed.DuplicateContactsViewModel.DuplicateContactsHelper
import unnamed.HomeFragment
import unnamed.QuickScanViewModel
import unnamed.ToolCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
class DuplicateContactsTest {

    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    /** Ann Lee twice with her number written two ways; Bob and Robert with one e-mail. */
    private fun fourContacts() = ContactsProvider.register(
        Person(1, "Ann Lee", phones = listOf("+1 (555) 123-4567")),
        Person(2, "Ann Lee", phones = listOf("+15551234567")),
        Person(3, "Bob", emails = listOf("bob@x.io")),
        Person(4, "Robert", emails = listOf("bob@x.io")),
    )

    @Test
    fun userMergesTheSamePersonsTwoContacts() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // Cy Doe twice, without numbers or e-mails: a full duplicate of the same name only.
        val provider = fourContacts().apply { people += listOf(Person(5, "Cy Doe"), Person(6, "Cy Doe")) }
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        assertTrue(screen() is HomeFragment)

        // Home's tools card, then the category's Contacts tool.
        fun rows(id: Int) = activity.requireViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        val title = { v: View -> v.findViewById<TextView>(R.id.title)?.text?.toString() }
        settle { rows(R.id.funcButtonsContainer).any { title(it) == app.getString(ToolCategory.TOOLS.titleRes) } }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(ToolCategory.TOOLS.titleRes) }.performClick()
        settle { screen() is CategoryFragment }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(R.string.contacts_func) }.performClick()
        // The scan's 25 s bar: the percent rises and each contact is named as it is scanned.
        val text = { id: Int -> activity.findViewById<TextView>(id)?.text?.toString().orEmpty() }
        val percent = { text(R.id.tvPercent).removeSuffix("%").toIntOrNull() ?: -1 }
        val titles = mutableSetOf<String>()
        val scanned = listOf("Ann Lee", "Bob", "Robert").map { "${app.getString(R.string.scan)}: $it" }
        settle { titles += text(R.id.tvTitle); titles.containsAll(scanned) && percent() > 50 }
        assertTrue(titles.toString(), titles.containsAll(scanned) && percent() > 50)
        settle { activity.findViewById<ViewGroup>(R.id.typesList)?.isShown == true }
        assertTrue(screen() is DuplicateContactsFragment)

        // The four kinds and their group counts.
        val kinds = { rows(R.id.typesList).associate { it.requireViewById<TextView>(R.id.contactsTypeName).text.toString() to it } }
        val count = { name: Int -> kinds().getValue(app.getString(name)).requireViewById<TextView>(R.id.contactsTypeElements).text.toString() }
        assertEquals("2 duplicate(s)", count(R.string.contacts_full_duplicates))
        assertEquals("1 duplicate(s)", count(R.string.duplicate_email_address_only))
        assertEquals("1 duplicate(s)", count(R.string.duplicate_telephone_numbers_only))
        assertEquals("2 duplicate(s)", count(R.string.duplicates_with_the_same_names))

        // The phone kind's group: Ann Lee twice; the user picks it and merges.
        kinds().getValue(app.getString(R.string.duplicate_telephone_numbers_only)).requireViewById<View>(R.id.item_root).performClick()
        val list = activity.requireViewById<RecyclerView>(R.id.contentList)
        settle { list.isShown && list.childCount == 1 }
        val group = list.getChildAt(0)
        assertEquals("+15551234567", group.requireViewById<TextView>(R.id.attributeName).text.toString())
        assertEquals(2, group.requireViewById<RecyclerView>(R.id.duplicateRecyclerView).adapter!!.itemCount)
        group.performClick()
        // Merge asks through its panel first; Cancel leaves the contacts as they were.
        val panel = activity.requireViewById<View>(R.id.mergeSelectorDialog)
        activity.requireViewById<View>(R.id.mergeBtn).performClick()
        settle { panel.isShown }
        assertEquals("${app.getString(R.string.merge)}: 1 (+15551234567)", text(R.id.mergeSelectorTitle))
        activity.requireViewById<View>(R.id.cancelButton).performClick()
        settle { !panel.isShown }
        assertTrue(provider.batches.isEmpty() && provider.updates.isEmpty())
        activity.requireViewById<View>(R.id.mergeBtn).performClick()
        settle { panel.isShown }
        activity.requireViewById<View>(R.id.mergeButton).performClick()
        // The merge's bar names the group it merges.
        settle { percent() in 1..98 }
        assertEquals("${app.getString(R.string.merge)}: Ann Lee", text(R.id.tvTitle))
        settle { provider.batches.isNotEmpty() && activity.findViewById<View>(R.id.resultText)?.isShown == true }

        // One batch, one KEEP_TOGETHER row joining the two raw contacts of Ann Lee.
        assertEquals(1, provider.batches.size)
        assertEquals(1, provider.updates.size)
        val (uri, values) = provider.updates[0]
        assertEquals(AggregationExceptions.CONTENT_URI, uri)
        assertEquals(AggregationExceptions.TYPE_KEEP_TOGETHER, values.getAsInteger(AggregationExceptions.TYPE))
        assertEquals(101L, values.getAsLong(AggregationExceptions.RAW_CONTACT_ID1))
        assertEquals(102L, values.getAsLong(AggregationExceptions.RAW_CONTACT_ID2))

        // Every group holding Ann Lee is gone; Bob and Robert's and Cy Doe's stay.
        assertEquals("Merged contacts: 2", activity.requireViewById<TextView>(R.id.resultText).text.toString())
        assertEquals("1 duplicate(s)", count(R.string.contacts_full_duplicates))
        assertEquals("0 duplicate(s)", count(R.string.duplicate_telephone_numbers_only))
        assertEquals("1 duplicate(s)", count(R.string.duplicates_with_the_same_names))
        assertEquals("1 duplicate(s)", count(R.string.duplicate_email_address_only))

        // Full duplicates: Merge with nothing picked ticks every group; the same-names kind counts its own picks.
        val selected = { n: Int -> "${app.getString(R.string.selected_contacts)}: $n ${app.getString(R.string.items)}" }
        kinds().getValue(app.getString(R.string.contacts_full_duplicates)).requireViewById<View>(R.id.item_root).performClick()
        settle { list.isShown && list.childCount == 1 }
        activity.requireViewById<View>(R.id.mergeBtn).performClick()
        assertEquals(selected(1), text(R.id.selectedCount))
        activity.requireViewById<View>(R.id.backButton).performClick()
        kinds().getValue(app.getString(R.string.duplicates_with_the_same_names)).requireViewById<View>(R.id.item_root).performClick()
        settle { list.isShown && list.childCount == 1 }
        assertEquals(selected(0), text(R.id.selectedCount))
        // Picked, Cy Doe's group is merged through the bar, without the panel.
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.requireViewById<View>(R.id.mergeBtn).performClick()
        settle { text(R.id.tvTitle) == "${app.getString(R.string.merge)}: Cy Doe" }
        assertEquals("${app.getString(R.string.merge)}: Cy Doe", text(R.id.tvTitle))
        assertTrue(!panel.isShown)
        settle { provider.batches.size == 2 && activity.findViewById<ViewGroup>(R.id.typesList)?.isShown == true }
        assertEquals("0 duplicate(s)", count(R.string.duplicates_with_the_same_names))
        assertEquals("0 duplicate(s)", count(R.string.contacts_full_duplicates))
        assertEquals(4, app.contentResolver.query(android.provider.ContactsContract.Contacts.CONTENT_URI, null, null, null, null)!!.use { it.count })
    }

    @Test
    fun contactsGroupByFullMatchEmailPhoneAndNameAndQuickScanCountsTheGroups() {
        val app = RuntimeEnvironment.getApplication()
        fourContacts().people.add(Person(5, " ", phones = listOf("+15551234567")))
        val contacts = DuplicateContactsHelper.loadContacts(app, false)
        // Numbers lose their spaces, dashes and brackets.
        assertEquals(listOf("+15551234567"), contacts[0].phones)
        val ids = { groups: List<com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel> ->
            groups.map { g -> g.contacts.map { it.id } }
        }
        // Same name, phones and e-mails: Ann Lee; a blank name never groups by name.
        assertEquals(listOf(listOf(1L, 2L)), ids(DuplicateContactsHelper.groupByExactMatch(contacts)))
        assertEquals(listOf(listOf(1L, 2L)), ids(DuplicateContactsHelper.groupByName(contacts)))
        // One number, three contacts (the blank-named one too); one e-mail, two names.
        assertEquals(listOf(listOf(1L, 2L, 5L)), ids(DuplicateContactsHelper.groupByPhoneNumber(contacts)))
        val byEmail = DuplicateContactsHelper.groupByEmail(contacts)
        assertEquals(listOf(listOf(3L, 4L)), ids(byEmail))
        assertEquals("bob@x.io", byEmail[0].attribute)
        assertEquals(3L, byEmail[0].mainContactId)

        // Quick scan adds the four kinds' groups up, once the contacts may be read.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // The scan posts its results to the main thread, so it runs in the background while the main looper turns.
        val scan = CoroutineScope(Dispatchers.IO).launch { (app as App).appComponent.create(QuickScanViewModel::class.java).runQuickScan(app) }
        while (!scan.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("4 duplicate(s)", AppSession.DUPLICATE_CONTACTS.statusText)
        assertTrue(AppSession.DUPLICATE_CONTACTS.hasResult)
    }
}
