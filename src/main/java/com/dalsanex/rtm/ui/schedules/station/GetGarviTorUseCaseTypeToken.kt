@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package com.dalsanex.rtm.ui.schedules.station

import org.kodein.type.TypeReference
import app.schedule.GetGarviTorUseCase as GarviTorUseCase

/**
 * The recorded superclass fixes the type argument to GarviTorUseCase.
 */
class GetGarviTorUseCaseTypeToken : TypeReference<GarviTorUseCase>()
