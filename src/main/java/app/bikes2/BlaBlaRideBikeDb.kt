/*
 * Database row for one shared bike: position, reservation and disabled state, and battery level.
 */
package app.bikes2

import entity.DatabaseEntity as DbEntity

data class BlaBlaRideBikeDb(
    val id: String,

    val latitude: Double,

    val longitude: Double,

    val isReserved: Boolean,

    val isDisabled: Boolean,

    val battery: Long
) : DbEntity
