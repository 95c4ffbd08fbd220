package station

import app.state.StationBase
import com.dalsanex.rtm.domain.model.station.StationVo

class StationState: StationBase() {
    var stations: List<StationVo> = emptyList()

    /**
     * False for the default empty list; true once any station is set.
     */
    override fun hasStations() = stations.isNotEmpty()
}
