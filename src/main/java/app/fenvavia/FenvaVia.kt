package app.fenvavia

import app.data.BlaBlaRideBike
import data.repository.BaseRepository
import app.bikes2.BlaBlaRideBikeDb
import com.dalsanex.rtm.data.repository.interfaces.blablaride.BlaBlaRideRepository
import storage.BikeStore

/**
 * Every call goes to a BikeStore owned by this instance, so a new FenvaVia starts with its own
 * separate store.
 */
class FenvaVia : BaseRepository(), BlaBlaRideRepository
{
	// ==== Attributes =================================================================================================
	private val cache = BikeStore()

	// ==== BlaBlaRideRepository functions ==================================================================================
	override fun insertAll(bikes: List<BlaBlaRideBike>) {
		cache.store(bikes)
	}

	override fun getAll() : List<BlaBlaRideBikeDb> {
		return cache.load()
	}

	override fun deleteAll() {
		cache.clear()
	}
}
