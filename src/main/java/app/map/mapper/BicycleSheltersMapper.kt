/*
 * Turns a bicycle shelter value object into the map model used to draw it. It copies every shelter
 * field and attaches a marker placed at the shelter's coordinates. convert is the public entry
 * point: it checks the source object and the requested class, then hands off to the private
 * builder, and logs and rejects any other pairing with NotImplementedError.
 */
package app.map.mapper

import entity.BikeShelter
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dalsanex.rtm.domain_android.model.bicycle_shelters.BicycleSheltersVo
import com.dalsanex.rtm.domain_android.model.common.BikeShelterDomain
import com.dalsanex.rtm.domain_android.model.map.MapBicycleSheltersVo
import logging.Logger
import mapper.base.AbstractDataMapper

/**
 * Mapper for converting [BicycleSheltersVo] into [MapBicycleSheltersVo].
 */
class BicycleSheltersMapper  :
    AbstractDataMapper<BikeShelter, BikeShelterDomain, BikeShelter, BikeShelter, BicycleSheltersVo>() {

    private fun toMapBicycleShelters(obj: BicycleSheltersVo): MapBicycleSheltersVo {

        // Only the position is set on the marker; latitude and longitude are also copied unchanged
        // into the result.
        val marker =
            MarkerOptions().position(LatLng(obj.latitude, obj.longitude))
        // The unnamed true and obj.id arguments bind by position after subtitle, so reordering the
        // constructor's parameters would move them.
        val result = MapBicycleSheltersVo(

            adresse = obj.adresse,
            capacite = obj.capacite,
            codeArretsProx = obj.codeArretsProx,
            correspondances = obj.correspondances,
            dateheure = obj.dateheure,
            description = obj.description,
            id = obj.id,
            latitude = obj.latitude,
            lieu = obj.lieu,
            longitude = obj.longitude,
            nom = obj.nom,
            ordre = obj.ordre,
            resume = obj.resume,
            rev = obj.rev,
            mTitle = obj.mTitle,
            subtitle = obj.subtitle,
            true,
            obj.id,
            markerOptions = marker,
        )
        return result
    }

    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        if (!(obj is BicycleSheltersVo && returnType == MapBicycleSheltersVo::class.java)) {
            Logger.error("Not implemented")
            throw NotImplementedError()
        }
        return toMapBicycleShelters(obj) as ReturnType
    }

}
