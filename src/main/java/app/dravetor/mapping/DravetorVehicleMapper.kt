package app.dravetor.mapping

import com.dalsanex.rtm.data.provider.network.model.dravetor.VehicleAvailableWsResult
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorVehicleVo
import com.dalsanex.rtm.domain_android.model.common.DravetorVehiculeDomain
import logging.Logger
import mapper.base.AbstractDataMapper
import kotlin.NotImplementedError

class DravetorVehicleMapper :
    AbstractDataMapper<Any, DravetorVehiculeDomain, VehicleAvailableWsResult, Any, DravetorVehicleVo>() {

    /**
     * The casts are unchecked; each branch is taken only when returnType is the class that branch
     * produces.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        return when {
            obj is VehicleAvailableWsResult && DravetorVehicleVo::class.java == returnType -> mapEntry(obj) as ReturnType
            // The reverse direction, from DravetorVehicleVo back to the web model, goes through
            // notImplemented.
            obj is DravetorVehicleVo && VehicleAvailableWsResult::class.java == returnType -> notImplemented(obj) as ReturnType
            else -> {
                Logger.log("Not implemented")
                throw NotImplementedError()
            }
        }
    }

    /**
     * Arguments are positional and must follow the DravetorVehicleVo constructor order. A null in any
     * field except fuelLevel throws NullPointerException; fuelLevel is passed through unchanged.
     */
    protected fun mapEntry(entry: VehicleAvailableWsResult): DravetorVehiculeDomain =
        DravetorVehicleVo(
            entry.category!!,
            entry.electricEngine!!,
            entry.externalRemark!!,
            entry.fuelLevel,
            entry.gpsLatitude!!,
            entry.gpsLongitude!!,
            entry.isFreeFloating!!,
            entry.licencePlate!!,
            entry.name!!,
            entry.vehiculeId!!
        )
}
