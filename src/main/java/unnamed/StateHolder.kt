/*
 * Wraps one StateValue in a holder with a read-only property.
 */
package unnamed

class StateHolder(val state: StateValue)
