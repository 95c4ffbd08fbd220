/*
 * Converts a station value object into its map model, copying the station data and attaching a
 * marker built from its latitude and longitude. The result is always clickable and tagged with the
 * station id. convert rejects any source other than StationVo and any target other than
 * MapStationVo.
 */
package app.map.mapper

import app.transit.db.StationDb
import model.RelayStation
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dalsanex.rtm.domain.model.common.station.StationDomain
import com.dalsanex.rtm.domain.model.station.StationVo
import com.dalsanex.rtm.domain_android.model.map.MapStationVo
import logging.Logger
import mapper.base.AbstractDataMapper

/**
 * Mapper for converting [StationVo] into [MapStationVo].
 */
class StationMapper : AbstractDataMapper<RelayStation, StationDomain, RelayStation, StationDb, MapStationVo>() {

    private fun toMapStation(obj: StationVo): MapStationVo {
        // No zIndex is set, so the Google Maps default applies.
        val markerOptions = MarkerOptions().position(LatLng(obj.latitude, obj.longitude))
        // For example, a station with id 1234 is tagged "1234".
        return MapStationVo(
            id = obj.id,
            nomPtReseau = obj.nomPtReseau,
            comLieu = obj.comLieu,
            longitude = obj.longitude,
            latitude = obj.latitude,
            type = obj.type,
            shortName = obj.shortName,
            wheelChairAccess = obj.wheelChairAccess,
            linesName = obj.linesName,
            operator = obj.operator,
            isClickable = true,
            tag = obj.id.toString(),
            markerOptions = markerOptions,
            isSubsidiary = obj.isSubsidiary
        )
    }
    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        if (!(obj is StationVo && returnType == MapStationVo::class.java)) {
            Logger.error("Not implemented")
            throw NotImplementedError()
        }
        // The cast to the erased ReturnType is unchecked; it matches only because of the class
        // equality test above.
        return toMapStation(obj) as ReturnType
    }
}
