/*
 * Builds a HistoryStationVo from a history entry and a station.
 */
package mapper.history

import com.dalsanex.rtm.domain.model.station.StationVo
import com.dalsanex.rtm.domain_android.model.history.HistoryStationVo
import com.dalsanex.rtm.domain_android.model.history.HistoryVo

class HistoryStationMapper {

    /**
     * Arguments are positional, so nomPtReseau, comLieu, longitude, latitude and type must stay in
     * the order of the HistoryStationVo constructor.
     */
    fun toHistoryStation(stationVo: StationVo, historyVo: HistoryVo) = HistoryStationVo(
        historyVo.date,
        historyVo.type,
        historyVo.value,
        historyVo.historyFrom,
        historyVo.historyType,
        stationVo.nomPtReseau,
        stationVo.comLieu,
        stationVo.longitude,
        stationVo.latitude,
        stationVo.type
    )

}
