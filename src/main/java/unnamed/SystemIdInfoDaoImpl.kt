/*
 * Implements SystemIdInfoDao by passing each operation to performSuspending on the work database
 * with a statement object; the insert and removal use flags false, true, while both reads use
 * true, false.
 */
package unnamed

import androidx.work.impl.WorkDatabase_Impl

class SystemIdInfoDaoImpl(database: WorkDatabase_Impl) : SystemIdInfoDao {
    val database: RoomDatabaseBase = database
    /**
     * The adapter is shared by every insert made through this DAO.
     */
    val __insertAdapterOfSystemIdInfo: EntityInsertAdapter = EntityInsertAdapter(4)

    override fun insertSystemIdInfo(systemIdInfo: SystemIdInfo) {
        performSuspending(this.database, false, true, SystemIdInfoInsert(this, systemIdInfo))
    }

    override fun removeSystemIdInfo(id: String) {
        performSuspending(this.database, false, true, WorkSpecIdStatement(id, 1))
    }

    override fun getSystemIdInfo(generation: Int, workSpecId: String): SystemIdInfo? {
        // Parameter order is generation then ID, but SystemIdInfoQuery takes the ID first; the
        // result may be null.
        return performSuspending(this.database, true, false, SystemIdInfoQuery(workSpecId, generation)) as SystemIdInfo?
    }

    @Suppress("UNCHECKED_CAST")
    override val allWorkNames: List<String>
        get() {
            // The cast is unchecked, so the query's result is taken as a list of strings.
            return performSuspending(this.database, true, false, WorkNamesQuery(0)) as List<String>
        }
}
