package trip

import model.BikeShelter

/**
 * Each call hands its result to success, or its error to failure, on the main thread.
 */
interface BikeShelterDataSource {
    fun fetchBikeShelters(success: (List<BikeShelter>) -> Unit, failure: (Throwable) -> Unit)

    fun saveBikeShelter(bikeShelter: BikeShelter, success: () -> Unit, failure: (Throwable) -> Unit)

    fun deleteAll(success: () -> Unit, failure: (Throwable) -> Unit)

    fun fetchBikeShelter(success: (BikeShelter) -> Unit, failure: (Throwable) -> Unit)
}
