/*
 * Wraps the identity store so that each call returns its current user id.
 */
package com.garneno.sdk

import unnamed.UserIdentityStore

private class ReferralTrafficRefB(private val receiver: UserIdentityStore) : () -> String {
    override fun invoke() = receiver.currentUserId()
}
