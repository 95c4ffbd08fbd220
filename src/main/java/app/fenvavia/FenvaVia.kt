package app.fenvavia

import app.data.BlaBlaRideBike as BikeRecord
import data.repository.BaseRepository
import app.bikes2.BlaBlaRideBikeDb as BikeDomain
import com.dalsanex.rtm.data.repository.interfaces.blablaride.BlaBlaRideRepository as BikeCacheSource
import storage.BikeStore

/**
 * Every call goes to a BikeStore owned by this instance, so a new FenvaVia starts with its own
 * separate store.
 */
class FenvaVia : BaseRepository(), BikeCacheSource
{
	// ==== Attributes =================================================================================================
	private val cache = BikeStore()

	// ==== BikeCacheSource functions ==================================================================================
	override fun insertAll(bikes: List<BikeRecord>) {
		cache.store(bikes)
	}

	override fun getAll() : List<BikeDomain> {
		return cache.load()
	}

	override fun deleteAll() {
		cache.clear()
	}
}
