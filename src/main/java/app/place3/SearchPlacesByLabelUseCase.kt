/*
 * Lists the stored places that match a label, converted to PlaceVo objects in one convertAll pass.
 */
package app.place3

import app.di2.AppModule
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import app.error.AppError
import mapper3.PlaceMapper
import org.kodein.di.instance
import app.place2.PlaceRepository
import usecase2.UseCase

class SearchPlacesByLabelUseCase : UseCase<SearchPlacesByLabelUseCase.PlaceLabelParams, List<PlaceVo>>() {

    data class PlaceLabelParams(val label: String)

    private val placeRepository by AppModule.di().instance<PlaceRepository>()
    private val placeMapper by AppModule.di().instance<PlaceMapper>()

    override suspend fun doExecute(params: PlaceLabelParams?): List<PlaceVo> {
        if (params == null) throw AppError.NullParamHolder
        /**
         * The label is passed on unchanged, so any matching rule belongs to the repository, and
         * each returned place is mapped by convertAll below.
         */
        val places = placeRepository.getPlacesByLabel(params.label)

        return placeMapper.convertAll(places, PlaceVo::class)
    }
}
