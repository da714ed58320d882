package unnamed

/**
 * Implements Rc4Callback without declaring any members of its own.
 */
class EmptyRc4Implementation : Rc4Callback
