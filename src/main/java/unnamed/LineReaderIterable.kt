/*
 * Exposes a BufferedReader as a Sequence of lines, read lazily one at a time. Every iterator reads
 * from the same reader, so a line taken by one is gone for the others.
 */
package unnamed

import kotlin.sequences.Sequence as ck7
import java.io.BufferedReader

class LineReaderIterable(private val reader: BufferedReader) : ck7<String> {
    override fun iterator(): Iterator<String> {
        return object : Iterator<String> {
            private var line: String? = null
            private var done = false

            override fun hasNext(): Boolean {
                // Reads ahead only when no line is buffered. Once readLine has returned null, done
                // stops any further reads.
                if (line == null && !done) {
                    line = reader.readLine()
                    if (line == null) done = true
                }
                return line != null
            }

            override fun next(): String {
                if (!hasNext()) throw NoSuchElementException()
                val l = line!!
                line = null
                return l
            }
        }
    }
}
