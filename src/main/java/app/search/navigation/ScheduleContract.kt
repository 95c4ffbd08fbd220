/*
 * Declares the line and stop search presenter: query changes, a picked line or stations, and a
 * picked history line or station each arrive through their own call.
 */
package app.search.navigation

import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain.model.station.StationVo
import com.dalsanex.rtm.domain_android.model.history.HistoryLineVo
import com.dalsanex.rtm.domain_android.model.history.HistoryStationVo
import traffic.ui.BaseActivityUtils

interface ScheduleContract : BaseActivityUtils {
    fun onSearchQueryChanged(query: String)

    fun onLineSelected(line: LineVo)

    fun onStationsSelected(stations: List<StationVo>)

    fun onHistoryLineSelected(line: HistoryLineVo)

    fun onStationSelected(station: HistoryStationVo)
}
