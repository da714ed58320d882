/*
 * Holds one string value under an optional, nullable string key.
 */
package unnamed

class KeyValuePair(val key: String?, val value: String)
