// The app's own small pieces that their callers (named beside each) call and no first-commit file defines.
package unnamed

/**
 * Item clicks in the contact rows of a group that DuplicateContactsLoader lists: like the list the
 * screen builds itself (DuplicateContactsFragment.showDuplicatesList, which passes `{}`), a click on
 * one contact of a group changes nothing; picking is done on the group row.
 */
class AdapterSelectionHandler(val fragment: DuplicateContactsFragment) : (Int) -> Unit {
    override fun invoke(position: Int) = Unit
}

/** The app's holder of its external links (terms, privacy), which ActionCallable takes before opening one. */
object ExternalLinks

/**
 * Stands in for an R8-renamed helper that ActionCallable's Moloco case passes the provider's value
 * through; plain: the value as it is.
 */
object Wrappers {
    @JvmStatic
    fun wrap(value: Any?): Any? = value
}
