/*
 * Nine login flow outcomes, from BAD_REQUEST through UNSUPPORTED_VERSION, with SUCCESS among them.
 */
package com.veldalia.warymexternlib.authentication

enum class LoginFlowResult {
    BAD_REQUEST,
    CONNECTION_LOST,
    INCOMPATIBLE_APP,
    INTERNAL_ERROR,
    SUCCESS,
    TIMEOUT,
    UNKNOWN_ERROR,
    UNKNOWN_LOGIN,
    UNSUPPORTED_VERSION
}
