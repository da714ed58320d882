/*
 * Subclasses AdapterBase.Base without adding or overriding anything.
 */
package unnamed

class NoOpAdapter : AdapterBase.Base()
