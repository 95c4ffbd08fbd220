/*
 * Eight outcomes of user creation, from BAD_REQUEST to USER_CREATED.
 */
package com.veldalia.warymexternlib

enum class UserCreationResult {
    BAD_REQUEST,
    INTERNAL_ERROR,
    LOGIN_ALREADY_EXISTING,
    REDIRECT,
    UNAUTHORIZED,
    UNKNOWN_ERROR,
    UNSUPPORTED_VERSION,
    USER_CREATED
}
