/*
 * Orders app entries by size in descending order, so the largest APKs come first.
 */
package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

import java.util.Comparator
import unnamed.AppEntry

class SizeDescComparator : Comparator<AppEntry> {
    override fun compare(
        a: AppEntry,
        b: AppEntry
    ): Int {
        return compareValues(
            b.size,
            a.size
        )
    }
}
