/*
 * Click actions for the big-files screen's four size cards. Each holds its bucket's file list and,
 * when that list is not empty at tap time, has the fragment open it under the bucket's title
 * string.
 */
package unnamed

import com.zenbevex.superapp.pro.R

/* The four size cards of the big-files screen: each opens its bucket's list, an empty one nothing. */

class HugeFilesAction(kind: Int, private val files: ArrayList<FileItem>, private val fragment: BigFilesFragment) : () -> Unit {
    /**
     * The emptiness check runs on each tap, so files added to this list after the action was made
     * are opened too; showCategory gets this same list object.
     */
    override fun invoke() { if (files.isNotEmpty()) fragment.showCategory(R.string.huge, files) }
}

class VeryBigFilesAction(kind: Int, private val files: ArrayList<FileItem>, private val fragment: BigFilesFragment) : () -> Unit {
    override fun invoke() { if (files.isNotEmpty()) fragment.showCategory(R.string.very_big, files) }
}

class BigFilesAction(private val files: ArrayList<FileItem>, private val fragment: BigFilesFragment) : () -> Unit {
    override fun invoke() { if (files.isNotEmpty()) fragment.showCategory(R.string.big, files) }
}

class MediumFilesAction(private val files: ArrayList<FileItem>, private val fragment: BigFilesFragment) : () -> Unit {
    override fun invoke() { if (files.isNotEmpty()) fragment.showCategory(R.string.medium, files) }
}
