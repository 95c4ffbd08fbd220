package app.fenvavia

import app.data.BikeRecord
import data.repository.BaseRepository
import domainmodel.BikeDomain
import sources.BikeCacheSource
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
	override fun storeBikes(bikes: List<BikeRecord>) {
		cache.store(bikes)
	}

	override fun loadBikes() : List<BikeDomain> {
		return cache.load()
	}

	override fun clearBikes() {
		cache.clear()
	}
}
