/*
 * Turns station states into stored rows and reads them back, all through the `queries` object of
 * `AppDatabaseManager.databaseApp`, which is fetched once when a `BikeManager` is built.
 * `storeAvailableBikes` keeps only complete `BikeWs` entries and turns each into a `Bikes` row. It
 * hands each row to `registerTripListener` through `addBike`. `getBikes` reads rows with
 * `queryTripDetails`, and `BikeRowFactory` maps each one to a `BikeDb`. `clearBikes` calls
 * `clearRoutes` on the same object.
 */
package app.bikes

import app.bike.BikeDb
import app.data.Bikes
import app.database3.AppDatabaseManager
import model.BicycleStationState
import com.dalsanex.rtm.data.provider.network.model.jcdecaux.bikes.BikeWs
import converters.toLong

class BikeManager
{
	// ==== Attributes =================================================================================================
	private val dataSource = AppDatabaseManager.databaseApp
	private val bikeRepository = dataSource.queries

	// ==== Clean data functions =======================================================================================
	fun clearBikes() {
		bikeRepository.clearRoutes()
	}

	// ==== Get & Set data functions ===================================================================================
	fun getBikes() : List<BikeDb> {
		// `executeAsList` gives one `BikeDb` per returned row, each built by `BikeRowFactory`, and
		// an empty list when no rows come back.
		return bikeRepository.queryTripDetails(BikeRowFactory).executeAsList()
	}

	fun addBike(data: Bikes) {
		bikeRepository.registerTripListener(data)
	}

	fun storeAvailableBikes(dataList: List<BicycleStationState>)
	{
		for (bike in dataList)
		{
			// Entries that are not `BikeWs`, or whose `isComplete()` is false, are skipped
			// silently; for the rest, any `!!` below that meets a null field throws and stops the
			// loop, leaving earlier entries already added.
			if ( bike is BikeWs && bike.isComplete() )
			{
				// Every row is passed with `id` -1; the count fields are converted with `toLong`,
				// and `contractName`, `name`, `address`, `status` and `lastUpdate` are passed
				// through unchanged.
				addBike(
					Bikes(
						id						= -1,
						number					= bike.number!!.toLong(),
						contractName			= bike.contractName!!,
						name					= bike.name!!,
						address					= bike.address!!,
						latitude				= bike.position!!.lat!!,
						longitude				= bike.position!!.lng!!,
						banking					= bike.banking!!.toLong(),
						bonus					= bike.bonus!!.toLong(),
						bikeStands				= bike.bikeStands!!.toLong(),
						availableBikeStands		= bike.availableBikeStands!!.toLong(),
						availableBikes			= bike.availableBikes!!.toLong(),
						status					= bike.status!!,
						lastUpdate				= bike.lastUpdate!!
					)
				)
			}
		}
	}

	// Its fourteen parameters are positional, so their order and types must match the columns that
	// `queryTripDetails` supplies, or values land in the wrong fields.
	private object BikeRowFactory : (
					Long, Long, String, String, String, Double, Double,
					Long, Long, Long, Long,
					Long, String, Long
				) -> BikeDb
	{
		override fun invoke(	id						: Long,
		                    number					: Long,
		                    contractName			: String,
		                    name					: String,
		                    address					: String,
		                    latitude				: Double,
		                    longitude				: Double,
		                    banking					: Long,
		                    bonus					: Long,
		                    bikeStands				: Long,
		                    availableBikeStands		: Long,
		                    availableBikes			: Long,
		                    status					: String,
		                    lastUpdate				: Long
		): BikeDb
		{
			// Copies each argument into the `BikeDb` field of the same name with no conversion.
			return BikeDb(
				id						= id,
				number					= number,
				contractName			= contractName,
				name					= name,
				address					= address,
				latitude				= latitude,
				longitude				= longitude,
				banking					= banking,
				bonus					= bonus,
				bikeStands				= bikeStands,
				availableBikeStands		= availableBikeStands,
				availableBikes			= availableBikes,
				status					= status,
				lastUpdate				= lastUpdate
			)
		}
	}
}
