package repository

import com.dalsanex.rtm.data.provider.network.model.rtm.trippoints.TripPointsResponseWs
import compat.CompatLink

/** The user's saved places (served by app.store.PlaceStore), and the back-end's search of trip points. */
interface PlaceRepository {
    suspend fun search(query: String): TripPointsResponseWs

    fun findByPoi(poiId: String, pointType: Long): CompatLink?

    fun savePlaceName(id: Long, name: String)

    fun findById(id: Long): CompatLink?

    fun searchByLabel(label: String): List<CompatLink>

    fun delete(id: Long)

    fun findByAddress(address: String): CompatLink?

    fun save(place: CompatLink): CompatLink
}
