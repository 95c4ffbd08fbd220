package mapper3

import com.dalsanex.rtm.data.provider.network.model.rtm.trippoints.TripPointsDataWs
import com.dalsanex.rtm.data.provider.network.model.rtm.trippoints.TripPointsResponseWs
import com.dalsanex.rtm.domain.model.common.itinerary.PlaceDomain
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import app.error.AppError
import logging.Logger
import compat.CompatLink
import app.mapping.AbstractConverter
import app.db.PlaceDb
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass

class PlaceMapper : AbstractConverter<CompatLink, PlaceDomain, TripPointsResponseWs, PlaceDb, PlaceVo>() {

    override fun <ReturnType : Any> convert(obj: Any, returnType: KClass<ReturnType>): ReturnType {
        val converted: Any
        // The requested class must be exactly PlaceDb::class or PlaceVo::class; asking for a
        // supertype falls through to NotImplementedError.
        if (obj is PlaceVo && returnType == PlaceDb::class) {
            converted = toEntry(obj)
        } else if (obj is PlaceDb && returnType == PlaceVo::class) {
            converted = toDomain(obj)
        } else {
            Logger.log("Not implemented")
            throw NotImplementedError()
        }
        // Generics are erased, so this cast is not checked at runtime; the branch above is what
        // guarantees the type.
        @Suppress("UNCHECKED_CAST")
        return converted as ReturnType
    }

    @Suppress("UNCHECKED_CAST")
    fun <R : Any> mapToList(obj: Any, type: KClass<R>): List<R> {
        // The element type must be exactly PlaceVo::class.
        if (obj is TripPointsResponseWs && type == PlaceVo::class) {
            return toPlaces(obj) as List<R>
        } else {
            Logger.log("Not implemented")
            throw NotImplementedError()
        }
    }

    /**
     * A null places list, or any place lacking latitude, longitude or label, aborts the whole list
     * with MissingEntryException, while an empty list maps to an empty result.
     */
    @Throws(AppError.MissingEntryException::class)
    private fun toPlaces(obj: TripPointsResponseWs): List<PlaceDomain> {
        return obj.places?.map { place ->
            val latitude = place.latitude ?: throw AppError.MissingEntryException()
            val longitude = place.longitude ?: throw AppError.MissingEntryException()
            var label = place.label ?: throw AppError.MissingEntryException()
            // A missing type is treated as an address.
            val rawType = place.type ?: "ADDRESS"
            val type = PlaceVo.Type.getTypeByName(rawType)
            // appended the city in the label field if it's not empty.
            val city = extractLabel(place, type)
            // For example, label "Gare" with city "Nord" becomes "Gare (Nord)", while a null or
            // empty city leaves the label unchanged.
            if (!city.isNullOrEmpty()) {
                label = "$label ($city)"
            }
            // New places get a null id, the label as both address and name, and road number 0.
            return@map PlaceVo(
                    null, label, AtomicReference(label),
                    latitude, longitude, place.id, type, 0
            )
        } ?: throw AppError.MissingEntryException()
    }

    /**
     * Only address, park and stop area types carry a city; every other type yields null.
     */
    private fun extractLabel(place: TripPointsDataWs, type: PlaceVo.Type): String? = when (type) {
        PlaceVo.Type.ADDRESS -> place.address?.city
        PlaceVo.Type.PARK -> place.park?.city
        PlaceVo.Type.STOPAREA -> place.stopArea?.city
        else -> null
    }

    /**
     * The id is always -1L, and the address falls back to the name. name.get()!! throws if the
     * name reference holds null. The type is stored as its numeric value.
     */
    fun toEntry(obj: PlaceVo): CompatLink = PlaceDb(
            -1L, obj.address ?: obj.name.get()!!,
            obj.name.get()!!, obj.latitude, obj.longitude,
            obj.poiId, obj.type.value.toLong(), obj.roadNumber?.toLong()
    )

    /**
     * Wraps id and label in fresh AtomicReferences and narrows pointType and roadNumber to Int, so
     * an entry built by toEntry comes back with id -1.
     */
    fun toDomain(entry: PlaceDb): PlaceDomain = PlaceVo(
            AtomicReference(entry.id),
            entry.address,
            AtomicReference(entry.label),
            entry.latitude,
            entry.longitude,
            entry.poiId,
            PlaceVo.Type.getTypeByValue(entry.pointType.toInt()),
            entry.roadNumber?.toInt()
    )
}
