@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package com.dalsanex.rtm.ui.schedules.station

import org.kodein.type.TypeReference as o_2
import app.schedule.GetGarviTorUseCase as GarviTorUseCase

/**
 * The recorded superclass fixes the type argument to GarviTorUseCase.
 */
class ModelTypeToken : o_2<GarviTorUseCase>()
