package unnamed

/** A paywall opened for a pending action: id is the activity's paywall count when it opened (MainActivity.callbackCounter). */
class PaywallTicket(val id: Long)
