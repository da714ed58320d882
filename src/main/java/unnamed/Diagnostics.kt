/*
 * Builds a tab-separated text table: a header row, then one row per entry with its id, its c
 * field, job id, state name, and the comma-joined unique names and tags looked up through the
 * daos.
 */
package unnamed

private val TAG = jy4.g("DiagnosticsWrkr")

fun describeWorkInfos(
    nameDao: rl9,
    tagDao: gn9,
    systemIdDao: xc8,
    workInfos: List<gm9>
): String {
    val sb = StringBuilder()

    sb.append("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t")

    for (workStatus in workInfos) {
        val id = en9.b(workStatus)
        val workSpecId = workStatus.a
        val systemIdInfo = systemIdDao.c(id)
        // Null when there is no system id record; the row then shows the text null.
        val jobId = systemIdInfo?.c
        val uniqueNames = nameDao.b(workSpecId).joinToString(",")
        val tags = tagDao.a(workSpecId).joinToString(",")
        with(sb) {
            append("\n$workSpecId\t ${workStatus.c}\t $jobId\t ${workStatus.state.name}\t $uniqueNames\t $tags\t")
        }
    }

    return sb.toString()
}
