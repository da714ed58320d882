/*
 * Stands in for the collection library's renamed index-check helper that IntList calls: it throws
 * IndexOutOfBoundsException with the message.
 */
package unnamed

fun reportIndexError(message: String) {
    throw IndexOutOfBoundsException(message)
}
