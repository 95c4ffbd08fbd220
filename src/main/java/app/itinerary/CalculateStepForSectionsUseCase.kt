/*
 * Loads a caller-supplied section list into the shared tracker, then runs the current-step
 * calculation against it with the given position and returns that result unchanged.
 */
package app.itinerary

import app.di2.di
import app.error.AppError
import app.format.ItineraryTracker as ItineraryLocationSingleton
import usecase2.UseCase
import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import org.kodein.di.instance

class CalculateStepForSectionsUseCase :
    UseCase<CalculateStepForSectionsUseCase.Params, CalculateCurrentStepUseCase.CurrentSection>() {

    data class Params(
        var sections: List<SectionVo>, var currentLat: Double, var currentLon: Double
    )

    private val locationHelper: ItineraryLocationSingleton by di.instance()

    private val calculateCurrentStepUseCase: CalculateCurrentStepUseCase by di.instance()

    override suspend fun doExecute(params: Params?): CalculateCurrentStepUseCase.CurrentSection {
        if (params == null) {
            throw AppError.InvalidParameter.also { Params::class.simpleName }
        }
        /**
         * A copy is stored because the step calculation removes matched sections from the
         * tracker's list. This leaves the caller's list as it was and gives the tracker a list it
         * can change.
         */
        locationHelper.setSections(ArrayList(params.sections))
        return calculateCurrentStepUseCase.executeSync(
            CalculateCurrentStepUseCase.Params(
                params.currentLat,
                params.currentLon
            )
        )
    }
}
