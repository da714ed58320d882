/*
 * Declares what a duplicate-contacts screen factory supplies: its fragment and a check for a
 * pending merge.
 */
package unnamed

import androidx.fragment.app.Fragment

interface DuplicateContactsFragmentProvider : ScreenFactory {
    fun createFragment(host: androidx.fragment.app.FragmentFactory): Fragment
    fun hasPendingMerge(): Boolean
}
