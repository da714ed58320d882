/*
 * Lazily yields the int offset of each six-int header entry across all rows of a, skipping offsets
 * where a(offset) returns -1.
 */
package unnamed

internal val HeadersData.headersStarts: Sequence<Int>
    get() = sequence {
        // Offsets are never reset per row: rows of size 12 and 6 give candidates 0, 6 and 12.
        var rowStart = 0
        for (rowRange in this@headersStarts.a) {
            var rowPos = 0
            while (rowPos < rowRange.size) {
                if (this@headersStarts.a(rowStart) != -1) {
                    yield(rowStart)
                }
                // Each header takes six ints
                rowStart += 6
                rowPos += 6
            }
        }
    }
