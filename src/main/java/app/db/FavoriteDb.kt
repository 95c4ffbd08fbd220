/*
 * Holds one favorite row as a FavoriteEntity, with a nullable date.
 */
package app.db

import entity.FavoriteEntity

data class FavoriteDb(
    val id: Long,
    val value: String,
    val type: String,
    val favOrder: Long,
    val date: String?
) : FavoriteEntity
