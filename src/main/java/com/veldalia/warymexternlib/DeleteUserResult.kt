/*
 * Five outcomes of deleting a user, with SUCCESS among them.
 */
package com.veldalia.warymexternlib

enum class DeleteUserResult {
    DB_ERROR,
    DB_UNAVAILABLE,
    SUCCESS,
    UNAUTHORIZED,
    UNKNOWN
}
