/*
 * Converts a stored StationDravetor into a DravetorStationVo. convert checks both the runtime type
 * of the input and the exact requested class, then delegates to mapEntry; any other pairing is
 * logged and rejected with NotImplementedError.
 */
package app.dravetor.mapping

import com.dalsanex.rtm.data.provider.network.model.dravetor.ResultStationByCoordinatesWs
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorStationVo
import com.dalsanex.rtm.domain_android.model.common.DravetorStationResponseDomain
import logging.Logger
import mapper.base.AbstractDataMapper
import app.data.StationDravetor
import kotlin.NotImplementedError

/**
 * Maps stored station entries to DravetorStationVo; this is the only conversion this mapper supports.
 */
class DravetorStationMapper :
    AbstractDataMapper<Any, DravetorStationResponseDomain, ResultStationByCoordinatesWs, StationDravetor, DravetorStationVo>() {
    /**
     * returnType is compared by exact Class equality, so asking for a supertype such as
     * DravetorStationResponseDomain::class.java does not match and falls through to the error
     * branch.
     */
    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        return when {
            // Both conditions must hold: a StationDravetor requested as any class other than
            // DravetorStationVo is rejected like any other input.
            obj is StationDravetor && DravetorStationVo::class.java == returnType -> mapEntry(obj) as ReturnType
            else -> {
                Logger.log("Not implemented")
                // Throwing instead of returning a default means callers must only request the one
                // supported pairing.
                throw NotImplementedError()
            }
        }
    }

    /**
     * The ids and the type are each converted with toInt() before they are passed to
     * DravetorStationVo.
     */
    protected fun mapEntry(entry: StationDravetor): DravetorStationResponseDomain =
        DravetorStationVo(
            city = entry.city,
            cityId = entry.cityId.toInt(),
            externalRemark = entry.externalRemark,
            gpsLatitude = entry.gpsLatitude,
            gpsLongitude = entry.gpsLongitude,
            icon = entry.icon,
            name = entry.name,
            providerId = entry.providerId.toInt(),
            stationId = entry.stationId.toInt(),
            type = entry.type.toInt()
        )
}
