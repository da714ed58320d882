/*
 * Exposes the identity store's current user id as a function of no arguments.
 */
package com.garneno.sdk

import unnamed.UserIdentityStore

private class ReferralTrafficRefC(private val receiver: UserIdentityStore) : () -> String {
    override fun invoke() = receiver.currentUserId()
}
