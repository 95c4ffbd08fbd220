/*
 * Assembles a FavoriteScheduleVo from a favorite entry plus the station, the station-line pairing
 * and the line it refers to. Direction and destination come from the station line, line identity
 * and styling come from the line, and wheelchair access comes from the station.
 */
package favorite.mapper

import com.dalsanex.rtm.domain.model.favorite.FavoriteScheduleVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteVo
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain.model.station.StationLineVo
import com.dalsanex.rtm.domain.model.station.StationVo

internal class FavoriteScheduleMapper {

    /**
     * The destination follows the direction: direction 1 picks terminus2, and any other value,
     * such as 0 or 2, picks terminus1. A null terminus becomes an empty string, and a null line
     * color falls back to a fixed color string.
     */
    fun toFavoriteSchedule(
        station: StationVo,
        stationLine: StationLineVo,
        line: LineVo,
        favoriteVo: FavoriteVo
    ): FavoriteScheduleVo =
        FavoriteScheduleVo(
            favoriteVo.date,
            favoriteVo.type,
            favoriteVo.value,
            favoriteVo.order,
            favoriteVo.favoriteType,
            stationLine.networkPointName,
            stationLine.title,
            stationLine.direction,
            stationLine.concatId,
            line.ref,
            line.commercialLineName,
            line.operator,
            line.color ?: "36474F",
            if (stationLine.direction == 1) line.terminus2 ?: "" else line.terminus1 ?: "",
            station.wheelChairAccess,
            line.isSubsidiary
        )
}
