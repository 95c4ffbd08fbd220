/*
 * Implements FavoriteDao with parking records. loadFavorite suspends and reads from the remote use
 * case. Every other method calls the local parking store synchronously and returns its result as
 * is, with no BaseRepository execute wrapper.
 */
package facilities

import model.DbRecord
import app.usecase.LoadDravetorUseCase
import data.repository.BaseRepository
import trip.FavoriteDao

class ParkingRepository : BaseRepository(), FavoriteDao {

    private var remoteSource = LoadDravetorUseCase()
    private var localSource = transit.ParkingRepository()

    override suspend fun loadFavorite(): DbRecord {
        return remoteSource.loadDravetor()
    }

    override fun getAll(): List<DbRecord> {
        return localSource.getAllParkings()
    }

    override fun findByName(name: String): List<DbRecord> {
        return localSource.getParkingsByName(name)
    }

    override fun saveFavorite(pParkings: DbRecord) {
        localSource.importParkings(pParkings)
    }

    /**
     * The parameter is passed to getParkings as the lookup key.
     */
    override fun findByCity(codeParking: String): List<DbRecord> {
        return localSource.getParkings(codeParking)
    }

    override fun clear() {
        localSource.clearParkings()
    }

}
