package app.vehicles

import api2.TotemApi
import com.dalsanex.rtm.data.provider.network.model.totem.GetTotemDataResponse
import com.dalsanex.rtm.data.repository.interfaces.totem.TotemDataRepository
import data.repository.BaseRepository

class VehiclesRepository : BaseRepository(), TotemDataRepository {
    override suspend fun fetchTotemData(): GetTotemDataResponse = TotemApi.getTotemData()
}
