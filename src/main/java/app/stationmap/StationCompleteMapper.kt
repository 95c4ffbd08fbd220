/*
 * Builds a `StationCompleteVo` from a station and one of its `StationLineVo` entries. Names,
 * position, type, wheelchair access and `shortName` come from the station; direction, `concatId`,
 * `autoOrdo` and `lineRef` come from the line.
 */
package app.stationmap

import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain.model.station.StationLineVo
import com.dalsanex.rtm.domain.model.station.StationVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo

/**
 * This class is responsible of maping [StationVo] to [StationCompleteVo]
 */
class StationCompleteMapper
{
    // The arguments are positional, so their order must follow the `StationCompleteVo`
    // constructor; the eighth is always `false`.
    fun toStationComplete(station: StationVo, stationLine: StationLineVo) =
            StationCompleteVo(
                    station.comLieu,
                    station.nomPtReseau,
                    stationLine.direction,
                    stationLine.concatId,
                    stationLine.autoOrdo,
                    LatLng(station.latitude, station.longitude),
                    station.type,
                    false,
                    station.wheelChairAccess,
                    station.shortName,
                    stationLine.lineRef
            )
}
