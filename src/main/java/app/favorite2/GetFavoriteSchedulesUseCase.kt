/*
 * Builds schedule entries for all station favorites, collecting failures instead of aborting.
 * Favorites are loaded and sorted by order. Each is then resolved in turn: the station line by
 * concatId, the line by lineRef, and every station sharing its networkPointName.
 * FavoriteScheduleMerger merges these with the favorite. The result pairs the merged schedules
 * with the error messages.
 */
package app.favorite2

import app.di2.kerneloscope
import favorite.mapper.FavoriteScheduleMapper as FavoriteScheduleMerger
import com.dalsanex.rtm.domain.model.favorite.FavoriteScheduleVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import app.favorite6.GetFavoritesByType as GetFavoritesUseCase
import app.line.GetLineByRef as GetLineUseCase
import app.station2.GetStationFromNomPtReseauUseCase
import app.station2.GetStationLineByConcatIdUseCase
import org.kodein.di.instance
import usecase2.UseCase

class GetFavoriteSchedulesUseCase: UseCase<Unit, Pair<List<FavoriteScheduleVo>, List<String>>>() {
    override suspend fun doExecute(parameters:Unit?): Pair<List<FavoriteScheduleVo>, List<String>> {
        val errorList = mutableListOf<String>()

        val favorites = getFavoritesUseCase.executeSync(GetFavoritesUseCase.Params(FavoriteType.STATION)).sortedWith(FavoriteOrderComparator())

        // Failed favorites are dropped but the order is kept: with three favorites where the
        // second throws, two schedules come back, first and third, plus one message.
        val favoriteSchedules = favorites.mapNotNull {
            try {
                val station = getStationUseCase.executeSync(GetStationLineByConcatIdUseCase.Params(it.value))
                val line = getLineUseCase.executeSync(GetLineUseCase.Params(station.lineRef))
                val stations = getStationsFromNomPtReseauUseCase.executeSync(GetStationFromNomPtReseauUseCase.Params(station.networkPointName))
                favoriteScheduleMerger.toFavoriteSchedule(stations, station, line, it)
            }catch (ex: Exception){
                // A null message is stored as the string "null".
                errorList.add(ex.message.toString())
                null
            }
        }
        return Pair(favoriteSchedules, errorList)
    }

    private val getFavoritesUseCase: GetFavoritesUseCase by kerneloscope.instance()
    private val getLineUseCase: GetLineUseCase by kerneloscope.instance()
    private val getStationUseCase: GetStationLineByConcatIdUseCase by kerneloscope.instance()

    private val favoriteScheduleMerger: FavoriteScheduleMerger by kerneloscope.instance()
    private val getStationsFromNomPtReseauUseCase: GetStationFromNomPtReseauUseCase by kerneloscope.instance()
}
