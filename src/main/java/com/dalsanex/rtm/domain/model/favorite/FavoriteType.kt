/*
 * Sorts favorites into kinds by matching free-form type strings against the constant names.
 */
package com.dalsanex.rtm.domain.model.favorite

enum class FavoriteType {
    PLACE,
    STATION,
    PARKING,
    OTHER;

    companion object {
        /**
         * Case-sensitive substring checks in the order PLACE, STATION, PARKING, so "STATION_BUS"
         * gives STATION while "station" gives OTHER.
         */
        fun getFromType(type: String) = when{
            type.contains(PLACE.name) -> PLACE
            type.contains(STATION.name) -> STATION
            type.contains(PARKING.name) -> PARKING
            else -> OTHER
        }
    }
}
