/*
 * Turns network segment records into view objects, each enriched with a looked-up domain object.
 * map accepts only an HNSegment requested as SegmentVo and hands it to toSegmentVo, which picks a
 * parking or line variant by category and queries the matching use case. mapAll runs map over each
 * element of a list in order. The parking use case comes from the kodein container, while the line
 * use case is passed to the constructor.
 */
package segment

import app.error.AppError
import logging.Logger
import app.di2.kodein
import app.line.GetLineBySearch
import com.dalsanex.rtm.data_android.provider.network.segments.HNSegment
import com.dalsanex.rtm.domain.model.line.LineVo
import parking.usecase.GetParkingsByNameUseCase as SearchParkingByNameUseCase
import com.dalsanex.rtm.domain_android.model.segment.LineSegmentVo
import com.dalsanex.rtm.domain_android.model.segment.ParkingSegmentVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import java.util.Locale
import org.kodein.di.instance

class SegmentMapper(
    private val searchLinesByLineRefUseCase: GetLineBySearch
){
    /**
     * Resolved from the kodein container through a property delegate rather than passed in like
     * the line use case.
     */
    private val searchParkingByNameUseCase: SearchParkingByNameUseCase by kodein.instance()

    private fun toSegmentVo(segment: HNSegment): SegmentVo {
        // Category "p" marks a parking segment; every other category is a line segment
        return if (segment.category.lowercase(Locale.getDefault()) == "p") {
            val parking = try {
                // The "Parking Relais " prefix is dropped before searching, so "Parking Relais
                // Nord" is searched as "Nord"; a name without that prefix is searched unchanged,
                // and only the first result is kept.
                searchParkingByNameUseCase.executeSync(SearchParkingByNameUseCase.Params(segment.name.removePrefix("Parking Relais "))).firstOrNull()
            } catch (ex: Throwable){
                // Any failure of the parking search yields a segment with no parking attached
                // instead of stopping the mapping.
                null
            }

            ParkingSegmentVo(
                segment.name,
                segment.code,
                segment.category.lowercase(Locale.getDefault()),
                segment.color,
                segment.categoryOrder,
                segment.channelOrder,
                segment.isSubscribed,
                segment.isVisible,
                segment.isDefault,
                segment.isSubsidiary,
                segment.name,
                parking
            )
        } else {
            val line = try {
                // A null lineRef is searched as an empty string, and the same empty string is
                // stored in the resulting segment.
                searchLinesByLineRefUseCase.executeSync(GetLineBySearch.Params(segment.lineRef ?: "")) as LineVo?
            } catch (ex: AppError.NotFoundException) {
                null
            }

            LineSegmentVo(
                segment.name,
                segment.lineRef ?: "",
                segment.code,
                segment.category.lowercase(Locale.getDefault()),
                segment.color,
                segment.categoryOrder,
                segment.channelOrder,
                segment.isSubscribed,
                segment.isVisible,
                segment.isDefault,
                segment.isSubsidiary,
                line
            )
        }

    }

    fun <ReturnType> map(obj: Any, returnType: Class<ReturnType>): ReturnType {
        return when (obj) {
            is HNSegment -> {
                // The requested type must equal SegmentVo itself; asking for a subtype such as
                // LineSegmentVo goes to the failure branch.
                when (SegmentVo::class.java) {
                    returnType -> {
                        toSegmentVo(obj) as ReturnType
                    }
                    else -> {
                        Logger.fail("not implemented")
                    }
                }
            }
            else -> {
                Logger.fail("not implemented")
            }
        }
    }

    fun <ReturnType> mapAll(obj: List<Any>, returnType: Class<ReturnType>): List<ReturnType> {
        val mappedList = mutableListOf<ReturnType>()
        obj.forEach {
            mappedList.add(map(it, returnType))
        }
        return mappedList
    }
}
