/*
 * Adds no members and passes its delegate straight to ForwardingBase.
 */
package unnamed

class ForwardingWrapper(delegate: ForwardingDelegate) : ForwardingBase(delegate)
