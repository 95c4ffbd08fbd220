/*
 * Turns each kind of itinerary section into a single map point with a name, a step type and a
 * marker. convert dispatches on the section's runtime type to one of four builders. Walking,
 * transport and departure points sit at the section's departure position, and arrival points sit
 * at its arrival position. Every marker gets the same zIndex of 6f, and only transport points are
 * given a color.
 */
package app.map.mapper

import android.content.Context
import android.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.ArrivalSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.DepartureSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.StepWalkingSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TransportSectionVo
import com.dalsanex.rtm.domain_android.model.map.ItineraryStepType
import com.dalsanex.rtm.domain_android.model.map.MapPointSectionVo
import logging.Logger
import mapper.base.AbstractDataMapper
import entity.DatabaseEntity

class PointSectionMapper(private val context: Context) :
    AbstractDataMapper<
            DatabaseEntity,
            SectionVo,
            DatabaseEntity,
            DatabaseEntity,
            MapPointSectionVo,
            >() {

    private fun toWalkingPoint(obj: StepWalkingSectionVo): MapPointSectionVo {
        return MapPointSectionVo(
            name = obj.departure.name,
            itineraryStepType = ItineraryStepType.WALKING,
            markerOptions = MarkerOptions()
                .position(LatLng(obj.departure.position.latitude, obj.departure.position.longitude))
                .zIndex(6f)
        )
    }

    private fun toTransportPoint(obj: TransportSectionVo): MapPointSectionVo {
        // The point is named by the line number rather than a stop name. Color.parseColor throws
        // IllegalArgumentException for an unparseable color string, which aborts the whole
        // conversion.
        return MapPointSectionVo(
            name = obj.lineNumber,
            color = Color.parseColor(obj.color),
            itineraryStepType = ItineraryStepType.TRANSPORT,
            markerOptions = MarkerOptions()
                .position(LatLng(obj.departure.position.latitude, obj.departure.position.longitude))
                .zIndex(6f)
        )
    }

    private fun toArrivalPoint(obj: ArrivalSectionVo): MapPointSectionVo {
        // Only this builder passes isArrival as true. The departure builder passes false
        // explicitly, and the walking and transport builders leave the constructor default.
        return MapPointSectionVo(
            name = obj.arrival.name,
            isArrival = true,
            itineraryStepType = ItineraryStepType.ARRIVAL,
            markerOptions = MarkerOptions()
                .position(LatLng(obj.arrival.position.latitude, obj.arrival.position.longitude))
                .zIndex(6f)
        )
    }

    private fun toDeparturePoint(obj: DepartureSectionVo): MapPointSectionVo {
        return MapPointSectionVo(
            name = obj.departure.name,
            isArrival = false,
            itineraryStepType = ItineraryStepType.DEPARTURE,
            markerOptions = MarkerOptions()
                .position(LatLng(obj.departure.position.latitude, obj.departure.position.longitude))
                .zIndex(6f)
        )
    }

    /**
     * Each branch also requires returnType to be exactly MapPointSectionVo. A subclass of one of
     * the four section types still matches through is, but any other section type or target class
     * is logged and throws NotImplementedError.
     */
    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        val result = when {
            obj is StepWalkingSectionVo && returnType == MapPointSectionVo::class.java -> {
                toWalkingPoint(obj)
            }

            obj is TransportSectionVo && returnType == MapPointSectionVo::class.java -> {
                toTransportPoint(obj)
            }

            obj is ArrivalSectionVo && returnType == MapPointSectionVo::class.java -> {
                toArrivalPoint(obj)
            }

            obj is DepartureSectionVo && returnType == MapPointSectionVo::class.java -> {
                toDeparturePoint(obj)
            }

            else -> {
                Logger.error("Not implemented")
                throw NotImplementedError()
            }
        }
        // The unchecked cast to ReturnType is backed by the class equality checked in every
        // branch.
        return result as ReturnType
    }


}
