/*
 * Holds the current station list, empty until assigned; hasStations reports whether any are set.
 */
package station

import com.dalsanex.rtm.domain.model.station.StationVo

class StationState {
    var stations: List<StationVo> = emptyList()

    fun hasStations() = stations.isNotEmpty()
}
