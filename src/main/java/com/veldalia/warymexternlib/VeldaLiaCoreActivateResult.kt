/*
 * Two activation outcomes: the account is either available or unavailable.
 */
package com.veldalia.warymexternlib

enum class VeldaLiaCoreActivateResult {
    ACCOUNT_AVAILABLE,
    ACCOUNT_UNAVAILABLE
}
