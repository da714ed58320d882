/*
 * Stand-ins for an ad SDK's renamed internals that the no-argument ServiceSupplier names.
 */
package unnamed

/** The SDK service (renamed) that the no-argument ServiceSupplier's get builds anew on each call. */
class SuppliedService
