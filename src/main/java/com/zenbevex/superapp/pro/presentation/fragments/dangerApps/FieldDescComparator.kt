/*
 * Orders app entries by label in descending order, since it compares b's label against a's rather
 * than a's against b's.
 */
package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

import java.util.Comparator
import unnamed.AppEntry

class FieldDescComparator : Comparator<AppEntry> {
    override fun compare(a: AppEntry, b: AppEntry): Int {
        return compareValues(
            b.label,
            a.label
        )
    }
}
