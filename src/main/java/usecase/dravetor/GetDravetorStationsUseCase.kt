/*
 * Replaces the locally stored trips with the repository's current trip, then returns every stored
 * trip mapped to DravetorStationVo. If any step throws, it returns whatever trips are already
 * stored. The Void parameter is ignored.
 */
package usecase.dravetor

import app.dravetor.mapping.DravetorStationMapper
import app.common.usecase.UseCase
import app.di2.AppModule
import app.data2.TripRepository as DravetorStationByCoordinatesRepository
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorStationVo
import model.TripModel
import org.kodein.di.instance

class GetDravetorStationsUseCase(private val mapper: DravetorStationMapper):
    UseCase<Void, List<DravetorStationVo>>() {
    /**
     * This is taken from the AppModule container through a delegate, unlike the mapper, which is
     * passed to the constructor.
     */
    private val repo: DravetorStationByCoordinatesRepository by AppModule.di().instance()
    override suspend fun doRun(params: Void?): List<DravetorStationVo> {
        return try {
            val trip = repo.getCurrentTrip()
            // Clearing before saving means the stored trips are replaced by the current trip
            // rather than added to.
            repo.clearTrips()
            repo.saveTrip(trip)
            val dbTrips: List<TripModel> = repo.getAllTrips()
            return mapper.convertAll(dbTrips, DravetorStationVo::class.java)
        } catch (e:Exception){
          // Falls back to the stations already stored locally
          getDbDravetorStation()
        }
    }

    /**
     * If the failure happened after clearTrips, this reads the cleared store and can return an
     * empty list.
     */
    private suspend fun getDbDravetorStation(): List<DravetorStationVo> {
        val dbTrips: List<TripModel> = repo.getAllTrips()
        return mapper.convertAll(dbTrips, DravetorStationVo::class.java)
    }
}
