/*
 * Converts a parking value object into the map model used to place it, copying all parking data
 * and attaching a marker at its coordinates. convert handles only ParkingVo requested as
 * MapParkingVo; other inputs are logged and raise NotImplementedError.
 */
package app.map.mapper

import model.DbRecord
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dalsanex.rtm.domain.model.common.ParkingDomain
import com.dalsanex.rtm.domain.model.parking.ParkingVo
import com.dalsanex.rtm.domain_android.model.map.MapParkingVo
import logging.Logger
import mapper.base.AbstractDataMapper

/**
 * Mapper for converting [ParkingVo] into [MapParkingVo].
 */
class ParkingMapper : AbstractDataMapper<DbRecord, ParkingDomain, DbRecord, DbRecord, ParkingVo>() {

    private fun toMapParking(obj: ParkingVo): MapParkingVo {
        val marker =
            MarkerOptions().position(LatLng(obj.latitude, obj.longitude))
        // Positional arguments must match the constructor order, and longitude comes before
        // latitude here. parkingName is passed twice, the second time after true, and only
        // detailZonesParking is named.
        val result = MapParkingVo(
            obj.dateTime,
obj.parkingCode,
obj.parkingName,
obj.address,
obj.desc,
obj.photoUrl,
obj.longitude,
obj.latitude,
obj.monitored,
obj.defaultCapacity,
obj.liveCapacity,
obj.liveAvailablePlace,
obj.schedulesObj,
obj.proximityStopsCodes,
obj.status,
obj.parkingOrder,

            true,

    obj.parkingName,

            marker,

            detailZonesParking = obj.detailZonesParking
        )
        return result
    }

    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        if (!(obj is ParkingVo && returnType == MapParkingVo::class.java)) {
            Logger.error("Not implemented")
            throw NotImplementedError()
        }
        return toMapParking(obj) as ReturnType
    }

}
