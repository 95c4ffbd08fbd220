/*
 * Serves bike shelter data through BikeShelterDataSource by pairing a local store with a settings
 * use case. Each method wraps one data call in an anonymous DataCallback or UnitCallback. That
 * callback's load function goes, with the caller's success and failure lambdas, to one of
 * BaseRepository's execute helpers. Listing, saving and clearing use only the local store.
 */
package facilities

import app.model.BikeShelter
import app.usecase.LoadSettingsUseCase
import data.repository.BaseRepository
import data.repository.DataCallback
import data.repository.UnitCallback
import trip.BikeShelterDataSource

class BikeShelterRepository : BaseRepository(), BikeShelterDataSource {

    private var remoteSource = LoadSettingsUseCase()
    /**
     * This has the same simple name as the enclosing class, so the package qualifier is what makes
     * it refer to the local store.
     */
    private var localSource = transit.BikeShelterRepository()

    override fun fetchBikeShelters(
        success: (List<BikeShelter>) -> Unit,
        failure: (Throwable) -> Unit
    ) {
        // executeList is used because the result is a list; the single-item fetch below goes
        // through execute instead.
        executeList(object : DataCallback<List<BikeShelter>>(success, failure) {
            override suspend fun load(): List<BikeShelter> {
                return localSource.getBikeShelters()
            }
        })
    }

    /**
     * A single shelter comes from the remote settings use case, while the list in fetchBikeShelters comes
     * from the local store.
     */
    override fun fetchBikeShelter(success: (BikeShelter) -> Unit, failure: (Throwable) -> Unit) {
        execute(object : DataCallback<BikeShelter>(success, failure) {
            override suspend fun load(): BikeShelter {
                return remoteSource.loadSettings()
            }
        })
    }

    override fun saveBikeShelter(
        pBikeShelters: BikeShelter,
        success: () -> Unit,
        failure: (Throwable) -> Unit
    ) {
        // The single shelter is passed unchanged to importBikeShelters; nothing is cleared first.
        executeUnit(object : UnitCallback(success, failure) {
            override suspend fun load() {
                localSource.importBikeShelters(pBikeShelters)
            }
        })
    }

    override fun deleteAll(success: () -> Unit, failure: (Throwable) -> Unit) {
        executeUnit(object : UnitCallback(success, failure) {
            override suspend fun load() {
                localSource.clearBikeShelters()
            }
        })
    }

}
