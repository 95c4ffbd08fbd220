package com.veldalia.state.statemgr

/**
 * Why the last sign-in or account creation failed; NO_ERROR once one succeeds.
 */
enum class AuthenticationFailedError {
    NO_ERROR,
    WRONG_CREDENTIALS,
    WRONG_TOKEN,
    BAD_REQUEST,
    BAD_INSTANCE,
    INCOMPATIBLE_APP,
    UNSUPPORTED_VERSION,
    LOGIN_ALREADY_EXISTING,
    CREATION_UNAUTHORIZED,
    INVALID_PASSWORD_CODE,
    TIME_OUT,
    UNKNOWN_ERROR
}
