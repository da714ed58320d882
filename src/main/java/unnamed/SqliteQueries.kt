package unnamed

internal object SqliteQueries {
    /**
     * Steps through every remaining row of the caller's statement; the statement is not closed
     * here, so the caller owns it. The list is returned sorted by ForeignKeyInfo's own ordering.
     */
    fun readForeignKeys(statement: SqlStatement): List<ForeignKeyInfo> {
        val idColumnIndex = statement.columnIndexOf("id")
        val seqColumnIndex = statement.columnIndexOf("seq")
        val fromColumnIndex = statement.columnIndexOf("from")
        val toColumnIndex = statement.columnIndexOf("to")

        val result = buildList {
            while (statement.step()) {
                add(
                    ForeignKeyInfo(
                        id = statement.getLong(idColumnIndex).toInt(),
                        sequence = statement.getLong(seqColumnIndex).toInt(),
                        from = statement.getText(fromColumnIndex),
                        to = statement.getText(toColumnIndex)
                    )
                )
            }
        }
        return result.sorted()
    }

    /**
     * Reads the columns and sort orders of the given index.
     *
     * Returns `null` when the `index_xinfo` result lacks one of the expected columns.
     */
    fun readIndexInfo(
        database: SqlDatabase,
        indexName: String,
        unique: Boolean
    ): TableSchema.IndexInfo? {
        // use closes the statement on every exit, including the early null return. The index name
        // is wrapped in backticks as a quoted identifier.
        database.prepareStatement("PRAGMA index_xinfo(`$indexName`)").use { statement ->
            val seqnoColumn = statement.columnIndexOf("seqno")
            val cidColumn = statement.columnIndexOf("cid")
            val nameColumn = statement.columnIndexOf("name")
            val descColumn = statement.columnIndexOf("desc")

            if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
                return null
            }

            val columnsMap = mutableMapOf<Int, String>()
            val ordersMap = mutableMapOf<Int, String>()

            while (statement.step()) {
                // This also skips expression rows, which index_xinfo marks with cid -2.
                if (statement.getLong(cidColumn).toInt() < 0) {
                    continue // Skip rowid
                }
                val seqno = statement.getLong(seqnoColumn).toInt()
                val columnName = statement.getText(nameColumn)
                val order = if (statement.getLong(descColumn) > 0) "DESC" else "ASC"

                columnsMap[seqno] = columnName
                ordersMap[seqno] = order
            }

            // Sorting by seqno fixes the order regardless of the order the rows arrived in: rows
            // with seqno 1 'a' desc 0 and seqno 0 'b' desc 1 give columns [b, a] and orders [DESC,
            // ASC].
            val columns = columnsMap.asIterable()
                .sortedBy { it.key }
                .map { it.value }
                .toList()
            val orders = ordersMap.asIterable()
                .sortedBy { it.key }
                .map { it.value }
                .toList()
            return TableSchema.IndexInfo(
                indexName,
                columns,
                orders,
                unique
            )
        }
    }
}
