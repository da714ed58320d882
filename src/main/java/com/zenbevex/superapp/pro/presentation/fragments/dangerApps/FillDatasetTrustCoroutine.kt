/*
 * Fills each app entry with its APK size, icon, source and removable flag, then drops entries
 * found in the stored trusted list and sorts the rest in place. A failure on one entry leaves that
 * entry partly filled and the loop moves on. Cancellation is checked before each entry and
 * rethrown, never swallowed. Trusted items are read as JSON through Gson with
 * TrustedListTypeToken, and the order of the two sorts decides the final order.
 */
package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import unnamed.AppEntry
import unnamed.TrustedImage

suspend fun CoroutineScope.fillDatasetTrustCoroutine(
    its: MutableList<AppEntry>,
    adHelper: Gson,
    context: Context,
    model: DangerousAppsViewModel
) {
    var trustedImages: List<TrustedImage?> = emptyList<TrustedImage>()
    for (entry: AppEntry in its) {
        // Checked once per entry, so a cancelled job stops between packages rather than finishing
        // the whole list.
        coroutineContext.ensureActive()
            try {
                val path = context.packageManager
                    .getApplicationInfo(entry.packageName, 0).publicSourceDir

                val apk = File(path)
                // Size is the length of the public APK file, so an unreadable path gives 0.
                entry.size = apk.length()


                entry.icon =
                    try {
                        context.packageManager.getApplicationIcon(
                            context.packageManager
                                .getApplicationInfo(entry.packageName, 0)
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        null
                    }

                entry.source = DangerousAppsViewModel.resolveSource(
                    model,
                    context.packageManager,
                    entry
                )
                // Removable is set to the opposite of the entry's trusted flag.
                entry.removable = !entry.trusted
            } catch (ce: CancellationException) {
                throw ce
            } catch (ignored: Exception) {
            }
        }

        // The trusted list is kept as JSON in the internal preferences
        try {
            val type = TrustedListTypeToken().type

            val content = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                .getString("TRUSTED_LIST", "") ?: ""

            // Gson returns null for the empty default string, and malformed JSON throws; in both
            // cases trustedImages stays an empty list.
            @Suppress("UNCHECKED_CAST")
            val items = adHelper.fromJson(
                content, TypeToken.get(type)
            ) as List<TrustedImage?>?

            if (items != null) {
                trustedImages = items
            }
        } catch (ignored: Exception) {
        }

        // An entry is dropped when a TrustedImage built from its label, package name and the
        // "TRUSTED_APP" tag equals an item in the stored list.
        its.removeAll { trustedImages.contains(TrustedImage(it.label, it.packageName, "TRUSTED_APP")) }

        // Sorting needs at least two entries; this pass orders them by size, largest first.
        if (its.size > 1) its.sortWith(
            SizeDescComparator()
        )

        // This stable sort on label runs last, so label decides the order and size only breaks
        // ties; entries labelled B/10, A/50, B/30 end as B/30, B/10, A/50.
        if (its.size > 1) its.sortWith(
            FieldDescComparator()
        )
}
