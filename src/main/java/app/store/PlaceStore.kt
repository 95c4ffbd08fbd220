/*
 * Implements PlaceRepository by forwarding each call unchanged to a delegate and returning its
 * value as is, nullable results included. The store holds no state besides the two delegates it
 * builds when it is constructed. It does no caching, validation or mapping.
 */
package app.store

import compat.CompatLink
import repository.PlaceRepository
import com.dalsanex.rtm.data.provider.network.model.rtm.trippoints.TripPointsResponseWs as RemotePoints
import data.repository.BaseRepository
import app.place2.PlaceRepository as PlaceDao
import app.usecase.LoadTripPointsUseCase

/**
 * Local lookups and edits go to PlaceDao; only search uses LoadTripPointsUseCase.
 */
class PlaceStore : BaseRepository(), PlaceRepository {

    /**
     * Every PlaceStore builds its own PlaceDao and use case.
     */
    private val dao = PlaceDao()

    private val remoteClient = LoadTripPointsUseCase()

    override suspend fun search(input: String): RemotePoints {
        return remoteClient.loadTripPoints(input)
    }

    /**
     * A null result means the dao found no place for that id and type.
     */
    override fun findByPoi(poiId: String, poiType: Long): CompatLink? {
        return dao.getPlaceByPoiId(poiId, poiType)
    }

    override fun savePlaceName(id: Long, name: String) {
        dao.renamePlace(id, name)
    }

    override fun findById(id: Long): CompatLink? {
        return dao.getPlaceById(id)
    }

    override fun searchByLabel(label: String): List<CompatLink> {
        return dao.getPlacesByLabel(label)
    }

    override fun delete(id: Long) {
        dao.delete(id)
    }

    override fun findByAddress(address: String): CompatLink? {
        return dao.getPlaceByAddress(address)
    }

    /**
     * Returns whatever savePlace returns, which need not be the same object that was passed in.
     */
    override fun save(pPlace: CompatLink): CompatLink {
        return dao.savePlace(pPlace)
    }

}
