/*
 * Builds the itinerary history list. It loads ITINERARY history entries, fetches the place stored
 * under each entry's value and checks whether that value is a favorite place. The entry, place and
 * flag are then merged into a HistoryPlaceVo.
 */
package app.history

import app.common.usecase.UseCase
import app.di2.di
import app.favorite6.CheckFavorite as IsFavoriteUseCase
import app.place3.GetPlaceByIdUseCase as GetPlaceUseCase
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.history.HistoryFrom
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo
import mapper.history.HistoryPlaceMapper
import org.kodein.di.instance

class GetItineraryHistoryUseCase(
    private val getHistoryUseCase: GetHistoryUseCase,
    private val historyPlaceMerger: HistoryPlaceMapper
) : UseCase<Void, List<HistoryPlaceVo>>() {

    /**
     * These two use cases come from the Kodein container through property delegation instead of
     * the constructor.
     */
    private val getPlaceUseCase: GetPlaceUseCase by di.instance()
    private val isFavoriteUseCase: IsFavoriteUseCase by di.instance()

    override suspend fun doRun(params: Void?): List<HistoryPlaceVo> {
        return getHistoryUseCase.executeSync(
            GetHistoryUseCase.Params(HistoryFrom.ITINERARY)
        ).run {
            // Each entry makes two synchronous calls, so the cost grows with the history length.
            // The output keeps the order of the history list.
            map {
                val place = getPlaceUseCase.executeSync(GetPlaceUseCase.PlaceIdParams(it.value))
                val isFavorite = isFavoriteUseCase.executeSync(
                    IsFavoriteUseCase.Params(
                        type = FavoriteType.PLACE,
                        value = it.value
                    )
                )
                historyPlaceMerger.toHistoryPlace(place, it, isFavorite)
            }
        }
    }

}
