/*
 * Converts a seller value object into its map model, copying the seller's address, commerce data
 * and six product fields and attaching a marker at its coordinates. convert handles only SellerVo
 * requested as MapSellerVo, and otherwise logs and throws NotImplementedError.
 */
package app.map.mapper

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dalsanex.rtm.domain.model.common.seller.SellerDomain
import com.dalsanex.rtm.domain.model.seller.SellerVo
import com.dalsanex.rtm.domain_android.model.map.MapSellerVo
import logging.Logger
import mapper.base.AbstractDataMapper

/**
 * Mapper for converting [SellerVo] into [MapSellerVo].
 */
class SellerMapper : AbstractDataMapper<Any, SellerDomain, Any, Any, SellerVo>() {

        private fun toMapSeller(obj: SellerVo): MapSellerVo {
        val marker =
            MarkerOptions().position(LatLng(obj.latitude, obj.longitude))
        // After the named fields, true, obj.address and marker are passed by position, so the
        // address is copied a second time into the following parameter. Reordering the constructor
        // would shift these three.
        val result = MapSellerVo(
            thirdPartyCode = obj.thirdPartyCode,
            commerceType = obj.commerceType,
            address = obj.address,
            postalCode = obj.postalCode,
            city = obj.city,
            latitude = obj.latitude,
            longitude = obj.longitude,
            availableProduct1 = obj.availableProduct1,
            availableProduct2 = obj.availableProduct2,
            availableProduct3 = obj.availableProduct3,
            availableProduct4 = obj.availableProduct4,
            availableProduct5 = obj.availableProduct5,
            availableProduct6 = obj.availableProduct6,
            true,
            obj.address,
            marker
        )

        return result
    }

    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        if (!(obj is SellerVo && returnType == MapSellerVo::class.java)) {
            Logger.error("Not implemented")
            throw NotImplementedError()
        }
        return toMapSeller(obj) as ReturnType
    }

}
