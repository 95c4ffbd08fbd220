/*
 * Loads bike stations from a repository taken from the app's DI container and maps each one to a
 * TordaLioVo. If the live load throws anything, the cached stations are mapped instead.
 */
package app.usecase.bicycle_station

import app.common.usecase.UseCase
import app.di2.AppModule
import tordalio.TordaLioMapper
import com.dalsanex.rtm.data.repository.interfaces.jcdecaux.BikesRepository
import com.dalsanex.rtm.domain_android.model.bicycle_station.TordaLioVo
import org.kodein.di.instance

class GetBicycleStationsUseCase(
    private val mapper: TordaLioMapper
) : UseCase<Void, List<TordaLioVo>>() {

    /**
     * Kodein resolves this lazily on first access, so the container must be set up before doRun
     * runs.
     */
    private val repo: BikesRepository by AppModule.di.instance()

    // Falls back to the cached stations when loading the stations fails
    override suspend fun doRun(params: Void?): List<TordaLioVo> {
        val stations = try {
            repo.getStations()
        } catch (e: Throwable) {
            repo.getCachedStations()
        }
        return mapper.convertAll(stations, TordaLioVo::class)
    }
}
