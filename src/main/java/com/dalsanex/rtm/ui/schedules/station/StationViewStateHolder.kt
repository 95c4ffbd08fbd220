@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package com.dalsanex.rtm.ui.schedules.station

import org.kodein.type.TypeReference as o_2
import app.map.station.GetStationByLineUseCase as StationUseCase

/**
 * Binds the o_2 base to StationUseCase; this class adds no members of its own.
 */
class StationViewStateHolder : o_2<StationUseCase>()
