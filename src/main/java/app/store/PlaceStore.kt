package app.store

import compat.CompatLink
import domain.PlaceRepository
import remote.RemotePoints
import data.repository.BaseRepository
import storage.PlaceDao
import app.usecase.LoadTripPointsUseCase

/**
 * Local lookups and edits go to PlaceDao; only callRemote uses LoadTripPointsUseCase.
 */
class PlaceStore : BaseRepository(), PlaceRepository {

    private val dao = PlaceDao()

    private val remoteClient = LoadTripPointsUseCase()

    /**
     * A null input is forwarded unchanged, and this suspends for the remote load.
     */
    override suspend fun callRemote(input: String?): RemotePoints {
        return remoteClient.loadTripPoints(input)
    }

    override fun findPlaceByPoi(poiId: String, poiType: Long): CompatLink {
        return dao.getPlaceByPoiId(poiId, poiType)
    }

    override fun renamePlace(id: Long, name: String) {
        dao.renamePlace(id, name)
    }

    override fun getPlaceById(id: Long): CompatLink {
        return dao.getPlaceById(id)
    }

    override fun findPlacesByLabel(label: String): List<CompatLink> {
        return dao.getPlacesByLabel(label)
    }

    override fun deletePlace(id: Long) {
        dao.delete(id)
    }

    override fun findPlaceByAddress(address: String): CompatLink {
        return dao.getPlaceByAddress(address)
    }

    override fun savePlace(pPlace: CompatLink): CompatLink {
        return dao.savePlace(pPlace)
    }

}
