/*
 * The contract for combining a list of WorkManager Data inputs into one Data, or null.
 */
package unnamed

import androidx.work.Data

abstract class WorkDataMerger {
    abstract fun mergeData(inputs: ArrayList<Data>): Data?
}
