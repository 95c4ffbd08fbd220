/*
 * Turns the walking and transport sections of a trip plan into drawable route paths. convert picks
 * a builder by section type. Each builder maps every geometry segment to one geodesic
 * PolylineOptions and wraps the list in MapPathSectionVo. Walking paths are marked dotted and take
 * a fixed resource color through the injected Context, while transport paths use the section's own
 * color string.
 */
package app.map.mapper

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.StepWalkingSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TransportSectionVo
import com.dalsanex.rtm.domain_android.model.map.MapPathSectionVo
import logging.Logger
import mapper.base.AbstractDataMapper
import resources.ColorResources
import entity.DatabaseEntity
import com.google.android.gms.maps.model.PolylineOptions

/**
 * Mapper for converting walking and transport [SectionVo] into [MapPathSectionVo].
 */
class PathSectionMapper(private val context: Context) : AbstractDataMapper<
        DatabaseEntity,
        SectionVo,
        DatabaseEntity,
        DatabaseEntity,
        MapPathSectionVo,
        >() {

    /**
     * Each geometry segment becomes one PolylineOptions, with its points copied into LatLng. The walking color
     * comes from ColorResources.walkingPath.
     */
    private fun toMapWalkingPath(obj: StepWalkingSectionVo): MapPathSectionVo {
        // A geometry of two segments with 3 and 5 points yields two polylines holding 3 and 5
        // LatLng points.
        val result = obj.pathLink.geometry.map { latLngList ->
            PolylineOptions()
                .geodesic(true)
                .addAll(latLngList.map { latLng ->
                    LatLng(latLng.latitude, latLng.longitude)
                })
                .color(ContextCompat.getColor(context, ColorResources.walkingPath))
        }
        return MapPathSectionVo(polyLinesOptions = result, isDotted = true)
    }

    private fun toMapTransportPath(obj: TransportSectionVo): MapPathSectionVo {
        // A null tripGeometry gives an empty polyline list instead of failing. Color.parseColor
        // throws IllegalArgumentException if obj.color cannot be parsed.
        val result = obj.tripGeometry?.map { latLngList ->
            PolylineOptions()
                .geodesic(true)
                .addAll(latLngList.map { latLng ->
                    LatLng(latLng.latitude, latLng.longitude)
                })
                .color(Color.parseColor(obj.color))
        } ?: arrayListOf()

        // isDotted is left at the constructor default.
        return MapPathSectionVo(polyLinesOptions = result)
    }

    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        val result = when {
            // Other SectionVo subtypes, such as arrival or departure sections, fall to the else
            // branch and throw.
            obj is StepWalkingSectionVo && returnType == MapPathSectionVo::class.java -> {
                toMapWalkingPath(obj)
            }

            obj is TransportSectionVo && returnType == MapPathSectionVo::class.java -> {
                toMapTransportPath(obj)
            }

            else -> {
                Logger.error("Not implemented")
                throw NotImplementedError()
            }
        }
        return result as ReturnType
    }

}
