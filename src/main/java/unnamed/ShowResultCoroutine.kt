/*
 * Asks the main activity to launch the duplicate-contacts result flow, with ActionCompleteListener
 * as the completion callback. Nothing happens if the fragment or its activity is gone.
 */
package unnamed

import java.lang.ref.WeakReference

class ShowResultCoroutine(
    private val reference: WeakReference<DuplicateContactsFragment>,
    private val priority: Int,
    private val fragment: DuplicateContactsFragment
) {

    fun run() {
        reference.get()?.getMainActivity()?.launchFlow(
            "duplicate_contacts",
            "result",
            ActionCompleteListener(reference, priority, fragment),
            null
        )
    }
}
