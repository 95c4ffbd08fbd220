/*
 * Wraps the result IdentityHandler passes to onCommunityInvitationResult.
 */
package com.veldalia.identity

class CommunityInvitationResponse(
    val result: IdentityManager.CommunityInvitationResult
)
