/*
 * Sorts junk items largest first by comparing o2 against o1.
 */
package com.zenbevex.superapp.pro.presentation.fragments.junk

import java.util.Comparator
import unnamed.JunkItem

class BySizeDescending : Comparator<JunkItem> {
    override fun compare(o1: JunkItem, o2: JunkItem): Int = o2.size compareTo o1.size
}
