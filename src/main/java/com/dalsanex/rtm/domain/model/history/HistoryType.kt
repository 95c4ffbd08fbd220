/*
 * Sorts history entries into kinds, and each constant's lowercase tag is used to recognise raw
 * type strings.
 */
package com.dalsanex.rtm.domain.model.history

enum class HistoryType(val type: String) {
    LINE("line"),
    STATION("station"),
    PARKING("parking"),
    PLACE("place"),
    OTHER("other");

    companion object {

        /**
         * The first substring hit wins in the order LINE, STATION, PARKING, PLACE, so
         * "station_line" gives LINE.
         */
        fun getFromType(type: String) = when {
            type.contains(LINE.type) -> LINE
            type.contains(STATION.type) -> STATION
            type.contains(PARKING.type) -> PARKING
            type.contains(PLACE.type) -> PLACE
            else -> OTHER
        }
    }

}
