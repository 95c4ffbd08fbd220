/*
 * Holds a history entry tied to a station: the five common HistoryVo values plus nomPtReseau,
 * comLieu, a longitude/latitude pair and an integer lineType. equals and hashCode are written by
 * hand over the same ten fields, so any field added later must go into both or equal objects could
 * hash differently.
 */
package com.dalsanex.rtm.domain_android.model.history

import com.dalsanex.rtm.domain.model.history.HistoryFrom
import com.dalsanex.rtm.domain.model.history.HistoryType
import java.util.Calendar

class HistoryStationVo(
    date: Calendar,
    type: String,
    value: String,
    historyFrom: HistoryFrom,
    historyType: HistoryType,
    val nomPtReseau: String,
    val comLieu: String,
    val longitude: Double,
    val latitude: Double,
    val lineType :Int
) : HistoryVo(date, type, value, historyFrom, historyType) {
    override fun toString(): String {
        return "HistoryStationVo(date=$date, type=$type, value=$value, historyFrom=$historyFrom, historyType=$historyType, nomPtReseau=$nomPtReseau, comLieu=$comLieu, longitude=$longitude, latitude=$latitude, lineType=$lineType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is HistoryStationVo) return false

        if (date != other.date) return false
        if (type != other.type) return false
        if (value != other.value) return false
        if (historyFrom != other.historyFrom) return false
        if (historyType != other.historyType) return false
        if (nomPtReseau != other.nomPtReseau) return false
        if (comLieu != other.comLieu) return false
        // Double.compareTo is used instead of != so that NaN matches NaN and 0.0 differs from
        // -0.0, which agrees with Double.hashCode below.
        if (longitude.compareTo(other.longitude) != 0) return false
        if (latitude.compareTo(other.latitude) != 0) return false
        if (lineType != other.lineType) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds every field with the multiplier 31: for hashes h1, h2 the result after two steps
        // is 31*h1 + h2, and Int overflow simply wraps.
        var result = date.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + historyFrom.hashCode()
        result = 31 * result + historyType.hashCode()
        result = 31 * result + nomPtReseau.hashCode()
        result = 31 * result + comLieu.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        // The Int lineType is added as its own hash, with no hashCode call.
        result = 31 * result + lineType
        return result
    }

}
