@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package com.dalsanex.rtm.ui.schedules.station

import org.kodein.type.TypeReference
import app.map.station.GetStationByLineUseCase as StationUseCase

/**
 * Binds the TypeReference base to StationUseCase; this class adds no members of its own.
 */
class GetStationByLineUseCaseTypeToken : TypeReference<StationUseCase>()
