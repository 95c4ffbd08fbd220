/*
 * Implements TotemDataRepository by delegating fetchTotemData to a TotemDataSource. Each
 * repository instance creates its own TotemDataSource at construction, so two repositories never
 * hold the same source object.
 */
package app.vehicles

import app.totem2.TotemDataSource
import com.dalsanex.rtm.data.provider.network.model.totem.GetTotemDataResponse
import com.dalsanex.rtm.data.repository.interfaces.totem.TotemDataRepository
import data.repository.BaseRepository

class VehiclesRepository : BaseRepository(), TotemDataRepository {
    private val dataSource = TotemDataSource()

    override suspend fun fetchTotemData(): GetTotemDataResponse = dataSource.fetchTotemData()
}
