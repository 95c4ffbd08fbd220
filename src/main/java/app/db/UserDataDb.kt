/*
 * Holds one key/value pair of user data as a UserDataEntity.
 */
package app.db

import entity.UserDataEntity

data class UserDataDb(
    val key: String,
    val value: String
) : UserDataEntity
