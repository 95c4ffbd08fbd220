/*
 * Saves a place to history under a type key built from the ITINERARY source and the PLACE type. A
 * place identifier is resolved first when the given PlaceVo has none.
 */
package app.history

import app.error.AppError
import app.place3.GetPlaceByPoiUseCase
import app.place3.ResolvePlaceUseCase
import com.dalsanex.rtm.domain.model.history.HistoryFrom
import com.dalsanex.rtm.domain.model.history.HistoryType
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import usecase2.UseCase

class AddPlaceHistoryUseCase(
    private val addHistoryUseCase: AddHistoryUseCase,
    private val addPlaceUseCase: ResolvePlaceUseCase,
    private val getPlaceWithPoiIdUseCase: GetPlaceByPoiUseCase
) : UseCase<AddPlaceHistoryUseCase.AddPlaceHistoryParams, Unit>() {

    data class AddPlaceHistoryParams(
        val placeVo: PlaceVo
    )

    override suspend fun doExecute(params: AddPlaceHistoryParams?) {
        if (params == null) throw AppError.InvalidParameters
        /**
         * Without an identifier, a POI lookup is tried first, and the place is resolved through
         * ResolvePlaceUseCase only when that lookup returns null. Either path throws
         * InvalidParameters if the result still lacks an identifier.
         */
        val value = if(params.placeVo.getIdentifier() == null) {
            val place = getPlaceWithPoiIdUseCase.executeSync(GetPlaceByPoiUseCase.PoiLookupParams(params.placeVo))
            if(place != null) {
                place.getIdentifier() ?: throw AppError.InvalidParameters
            } else {
                addPlaceUseCase.executeSync(ResolvePlaceUseCase.ResolvePlaceParams(params.placeVo)).getIdentifier()
                    ?: throw AppError.InvalidParameters
            }
        } else {
            params.placeVo.getIdentifier() ?: throw AppError.InvalidParameters
        }

        /**
         * The type joins the ITINERARY source key and the PLACE name with an underscore, so it
         * begins with the same key GetHistoryUseCase filters on.
         */
        addHistoryUseCase.executeSync(
            AddHistoryUseCase.Params(
                type = "${HistoryFrom.ITINERARY.from}_${HistoryType.PLACE.name}",
                value = value
            )
        )
    }
}
