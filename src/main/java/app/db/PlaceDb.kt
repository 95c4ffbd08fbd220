/*
 * Holds a place row with coordinates as both a PlaceEntity and a FavoriteEntity; poiId and
 * roadNumber are nullable.
 */
package app.db

import entity.FavoriteEntity
import entity.PlaceEntity

data class PlaceDb(
    val id: Long,
    val address: String,
    val label: String,
    val latitude: Double,
    val longitude: Double,
    val poiId: String?,
    val pointType: Long,
    val roadNumber: Long?
) : PlaceEntity, FavoriteEntity
