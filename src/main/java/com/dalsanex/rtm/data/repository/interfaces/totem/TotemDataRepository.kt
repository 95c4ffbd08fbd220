package com.dalsanex.rtm.data.repository.interfaces.totem

import com.dalsanex.rtm.data.provider.network.model.totem.GetTotemDataResponse

/** The scooter operator's feed (served by app.vehicles.VehiclesRepository). */
interface TotemDataRepository {
    suspend fun fetchTotemData(): GetTotemDataResponse
}
