/*
 * Reloads the repository. It reads the saved records, clears the store, then writes those same
 * records back, in that order.
 */
package parking.usecase

import app.di2.AppModule
import org.kodein.di.instance
import trip.ParkingsRepository
import usecase2.UseCase

class UpdateParkingsUseCase() : UseCase<Unit, Unit>() {
    private val repo: ParkingsRepository by AppModule.di.instance()

    override suspend fun doExecute(params: Unit?) {
        val records = repo.loadFavorite()
        repo.clear()
        repo.saveFavorite(records)
    }
}
