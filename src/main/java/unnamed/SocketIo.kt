/*
 * Adapts a java.net.Socket into a byte source and sink that move data between the socket streams
 * and segment-based buffers. Each side wraps every blocking stream call in its own cy7: h() is
 * called first, and when i() then reports true the result or IOException is replaced by an
 * exception from j. The sides share shutdownFlags, so closing one only half-closes the socket, and
 * whichever close comes second, from any thread, closes it fully; cancel closes it at once.
 */
package unnamed

import java.io.IOException
import java.net.Socket
import java.util.concurrent.atomic.AtomicInteger

class SocketIo(val socket: Socket) : ay7 {
    // Bit 1 marks the output as shut down, bit 2 the input; the socket is closed once both are set.
    val shutdownFlags = AtomicInteger()

    override val source: ry7 = SocketSource()

    val sink = SocketSink()

    override fun a(): bv7 = sink

    /**
     * Closes the whole socket without updating shutdownFlags.
     */
    override fun cancel() {
        socket.close()
    }

    override fun toString(): String = socket.toString()

    inner class SocketSource : ry7 {
        val inputStream = socket.getInputStream()
        val asyncTimeout = cy7(socket)

        override fun timeout(): gk8 = asyncTimeout

        override fun read(sink: vl0, byteCount: Long): Long {
            // A zero-byte request returns before the argument check and before any timeout call.
            if (byteCount == 0L) return 0L
            require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

            asyncTimeout.f()
            val tail = sink.t(1)
            // Reads at most the room left in the tail's 8192-byte array: with tail.c at 8000, a
            // 1000-byte request reads no more than 192 bytes.
            val maxToCopy = minOf(byteCount, (8192 - tail.c).toLong()).toInt()
            val bytesRead = try {
                // completed becomes true only once read returns, so the finally throws j(null)
                // only for a finished read while i() reports true; a failed read was already
                // rethrown by the catch.
                var completed = false
                asyncTimeout.h()
                try {
                    val count = inputStream.read(tail.a, tail.c, maxToCopy)
                    completed = true
                    count
                } catch (e: IOException) {
                    throw if (asyncTimeout.i()) asyncTimeout.j(e) else e
                } finally {
                    if (asyncTimeout.i() && completed) throw asyncTimeout.j(null)
                }
            } catch (e: AssertionError) {
                // An AssertionError from the stream becomes an IOException when br9.a accepts it
                // and is rethrown unchanged otherwise.
                if (br9.a(e)) throw IOException(e)
                throw e
            }

            return when (bytesRead) {
                -1 -> {
                    // At end of stream, a tail that received nothing is dropped from the sink,
                    // with c_3 moving to tail.a(), and is passed to ih7.a.
                    if (tail.b == tail.c) {
                        sink.c_3 = tail.a()
                        ih7.a(tail)
                    }
                    -1L
                }
                else -> {
                    // Both the tail's end and the sink's total d grow by the count, so 100 bytes
                    // read into a tail ending at 50 move its end to 150.
                    tail.c += bytesRead
                    sink.d += bytesRead

                    bytesRead.toLong()
                }
            }
        }

        override fun close() {
            // Marks the input as shut down; closes the socket once the output is shut down too.
            val sock = socket
            val input = inputStream
            var completed = false
            asyncTimeout.h()
            try {
                val flags = shutdownFlags
                var flag: Int
                // The compare-and-set loop adds bit 2 once: a repeat close finds it set and gives
                // flag 0, doing nothing, while flag 3 means the sink closed first, so this call
                // closes the socket.
                while (true) {
                    val oldValue = flags.get()
                    if ((oldValue and 2) != 0) {
                        flag = 0
                        break
                    }
                    val newValue = oldValue or 2
                    if (flags.compareAndSet(oldValue, newValue)) {
                        flag = newValue
                        break
                    }
                }
                if (flag != 0) {
                    if (flag != 3) {
                        // This return comes before completed is set, so the finally does not throw
                        // j(null) for a socket that is already closed or has its input shut down.
                        if (sock.isClosed || sock.isInputShutdown) return
                        try {
                            sock.shutdownInput()
                        } catch (e: UnsupportedOperationException) {
                            // Close the stream when the socket can't shut down its input.
                            input.close()
                        }
                    } else {
                        sock.close()
                    }
                    completed = true
                    return
                }
            } catch (e: IOException) {
                throw if (asyncTimeout.i()) asyncTimeout.j(e) else e
            } finally {
                if (asyncTimeout.i() && completed) throw asyncTimeout.j(null)
            }
        }

        override fun toString(): String = "source($socket)"
    }

    inner class SocketSink : bv7 {
        val outputStream = socket.getOutputStream()
        val asyncTimeout = cy7(socket)

        override fun timeout(): gk8 = asyncTimeout

        override fun F(source: vl0, byteCount: Long) {
            n.e(source.d, 0, byteCount)

            var remaining = byteCount
            while (remaining > 0L) {
                asyncTimeout.f()
                val head = source.c_3!!
                // Each pass writes at most the unread bytes of the head, so 10,000 bytes spread
                // over heads of 8192 and 1808 bytes take two passes.
                val toCopy = minOf(remaining, head.c - head.b.toLong()).toInt()
                var completed = false
                asyncTimeout.h()
                try {
                    outputStream.write(head.a, head.b, toCopy)
                    completed = true
                } catch (e: IOException) {
                    throw if (asyncTimeout.i()) asyncTimeout.j(e) else e
                } finally {
                    if (asyncTimeout.i() && completed) throw asyncTimeout.j(null)
                }
                remaining -= toCopy.toLong()
                // The counts are lowered after every chunk, so if a later write throws, source.d
                // and head.b still cover only the unwritten bytes.
                source.d -= toCopy

                head.b += toCopy
                // A fully drained head is replaced by head.a() and passed to ih7.a, so the next
                // pass starts on the following head.
                if (head.b == head.c) {
                    source.c_3 = head.a()
                    ih7.a(head)
                }
            }
        }

        override fun flush() {
            var completed = false
            asyncTimeout.h()
            try {
                outputStream.flush()
                completed = true
            } catch (e: IOException) {
                throw if (asyncTimeout.i()) asyncTimeout.j(e) else e
            } finally {
                if (asyncTimeout.i() && completed) throw asyncTimeout.j(null)
            }
        }

        override fun close() {
            // Marks the output as shut down; closes the socket once the input is shut down too.
            val sock = socket
            val output = outputStream
            val timeout = asyncTimeout
            var completed = false
            timeout.h()
            try {
                val flags = shutdownFlags
                var flag: Int
                while (true) {
                    val oldValue = flags.get()
                    if ((oldValue and 1) != 0) {
                        flag = 0
                        break
                    }
                    val newValue = oldValue or 1
                    if (flags.compareAndSet(oldValue, newValue)) {
                        flag = newValue
                        break
                    }
                }
                // Same scheme with bit 1: closing the sink first leaves 1 and half-closes, and the
                // later source close makes 3 and closes the socket.
                if (flag != 0) {
                    if (flag != 3) {
                        if (sock.isClosed || sock.isOutputShutdown) return
                        // Pending bytes are flushed before the output is shut down.
                        output.flush()
                        try {
                            sock.shutdownOutput()
                        } catch (e: UnsupportedOperationException) {
                            // Close the stream when the socket can't shut down its output.
                            output.close()
                        }
                    } else {
                        sock.close()
                    }
                    completed = true
                    return
                }
            } catch (e: IOException) {
                throw if (timeout.i()) timeout.j(e) else e
            } finally {
                if (timeout.i() && completed) throw timeout.j(null)
            }
        }

        override fun toString(): String = "sink($socket)"
    }
}
