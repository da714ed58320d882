/*
 * Generic subclass of BaseSerializer that adds no members of its own.
 */
package unnamed

class TypedSerializer<T> : BaseSerializer<T>()
