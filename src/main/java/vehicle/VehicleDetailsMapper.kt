/*
 * Turns a network VehiculeDetailsItem into a VehicleVo. The generic convert entry point passes
 * only that one input and output pair on to mapVehicleDetails.
 */
package vehicle

import model.ViewObjectType
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.data.provider.network.model.spoti3.VehiculeDetailsItem
import com.dalsanex.rtm.domain_android.model.common.VehicleDomain
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.vehicule.VehicleVo
import app.error.AppError
import logging.Logger
import mapper.base.AbstractDataMapper

class VehicleDetailsMapper : AbstractDataMapper<ViewObjectType, VehicleDomain, VehiculeDetailsItem, ViewObjectType, VehicleVo>() {

    override fun <ReturnType : Any?> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        return when {
            // Any other input type or requested class is logged and then throws
            // NotImplementedError.
            obj !is VehiculeDetailsItem || returnType != VehicleVo::class.java -> {
                Logger.log("not implemented")
                throw NotImplementedError()
            }
            else -> mapVehicleDetails(obj) as ReturnType
        }
    }

    /**
     * Every field is required, and the first null one throws AppError.MissingEntryException, so a
     * partly filled VehicleVo is never returned.
     */
    fun mapVehicleDetails(entry: VehiculeDetailsItem): VehicleDomain {
        // Latitude and longitude are both needed to build the LatLng. The type string must also
        // resolve through LineType.findLineType, and an unknown value throws the same exception as
        // a missing one.
        return VehicleVo(
            registerNumber = entry.nomMat ?: throw AppError.MissingEntryException(),
            lineName = entry.lineName ?: throw AppError.MissingEntryException(),
            coordinates = (entry.latitude ?: throw AppError.MissingEntryException())
                .let { lat -> (entry.longitude ?: throw AppError.MissingEntryException()).let { lng -> LatLng(lat, lng) } },
            color = entry.lineColorValue ?: throw AppError.MissingEntryException(),
            direction = entry.directionName ?: throw AppError.MissingEntryException(),
            type = (entry.type ?: throw AppError.MissingEntryException())
                .let { type -> LineType.findLineType(type) ?: throw AppError.MissingEntryException() }
        )
    }
}
