package trip

import model.BikeShelter

/**
 * Each call hands its result to success, or its error to failure, on the main thread.
 */
interface TripCallbacks {
    fun fetchTrips(success: (List<BikeShelter>) -> Unit, failure: (Throwable) -> Unit)

    fun saveTrip(trip: BikeShelter, success: () -> Unit, failure: (Throwable) -> Unit)

    fun deleteAll(success: () -> Unit, failure: (Throwable) -> Unit)

    fun fetchTrip(success: (BikeShelter) -> Unit, failure: (Throwable) -> Unit)
}
