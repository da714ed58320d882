package unnamed

import androidx.fragment.app.Fragment

/**
 * A Screen that also creates its fragment and reports pending merges.
 */
interface DuplicateContactsFragmentProvider : Screen {
    fun createFragment(host: androidx.fragment.app.f): Fragment
    fun hasPendingMerge(): Boolean
}
