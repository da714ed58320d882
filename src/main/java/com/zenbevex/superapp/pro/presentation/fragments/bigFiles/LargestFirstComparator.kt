/*
 * Orders LargeFile values by size, largest first.
 */
package com.zenbevex.superapp.pro.presentation.fragments.bigFiles

import java.util.Comparator
import unnamed.LargeFile

internal class LargestFirstComparator : Comparator<LargeFile>{
    override fun compare(object1: LargeFile, object2: LargeFile): Int {
        // Arguments are swapped: sizes 10 versus 50 return a positive value, so the 50 file comes
        // first.
        return java.lang.Long.compare(object2.size, object1.size)
    }
}
