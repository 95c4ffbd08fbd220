/*
 * Five outcomes of a user update, with SUCCESS among them.
 */
package com.veldalia.warymexternlib

enum class UserUpdateResult {
    BAD_REQUEST,
    DB_ERROR,
    SUCCESS,
    UNDEFINED,
    UNKNOWN_USER
}
