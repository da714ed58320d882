/*
 * Supplies the current user id from the identity store as a no-argument function.
 */
package com.garneno.sdk

import unnamed.UserIdentityStore

private class ReferralTrafficRefA(private val receiver: UserIdentityStore) : () -> String {
    override fun invoke() = receiver.currentUserId()
}
