/*
 * Turns a VehicleAvailableWs response into a DravetorVehicleResponseVo by reading its four header
 * fields and handing the results list to the injected DravetorVehicleMapper through convertAll.
 * convert picks the direction from the input's runtime type and the exact requested class. The
 * reverse direction goes to notImplemented, and any other pairing is logged and throws
 * NotImplementedError. mapEntry requires every field to be non-null, so a partly filled response
 * yields no result at all.
 */
package app.dravetor.mapping

import com.dalsanex.rtm.data.provider.network.model.dravetor.VehicleAvailableWs
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorVehicleResponseVo
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorVehicleVo
import com.dalsanex.rtm.domain_android.model.common.DravetorVehiculeResponseDomain
import logging.Logger
import mapper.base.AbstractDataMapper
import kotlin.NotImplementedError
import model.ItemModel

/**
 * Maps the vehicle availability response and hands each entry in results to dravetorVehicleMapper.
 */
class DravetorVehicleResponseMapper(private val dravetorVehicleMapper: DravetorVehicleMapper) :
    AbstractDataMapper<ItemModel, DravetorVehiculeResponseDomain, VehicleAvailableWs, ItemModel, DravetorVehicleResponseVo>() {
    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        return when {
            obj is VehicleAvailableWs && DravetorVehicleResponseVo::class.java == returnType -> mapEntry(obj) as ReturnType
            obj is DravetorVehicleResponseVo && VehicleAvailableWs::class.java == returnType -> notImplemented(obj) as ReturnType
            else -> {
                Logger.log("Not implemented")
                throw NotImplementedError()
            }
        }
    }

    protected fun mapEntry(entry: VehicleAvailableWs): DravetorVehiculeResponseDomain {
        // These !! reads run before results is examined, so a null errorMessage, keyMessage,
        // message or status throws NullPointerException before any vehicle is mapped.
        val errorMessage = entry.errorMessage!!
        val keyMessage = entry.keyMessage!!
        val message = entry.message!!
        val status = entry.status!!
        val results = entry.results
        // A null results list is treated as an error, not as a response with no vehicles.
        return if (results != null) {
            // A single vehicle with a null required field makes DravetorVehicleMapper throw, which
            // fails the whole response.
            val mapped = dravetorVehicleMapper.convertAll(results, DravetorVehicleVo::class.java)
            // A null from convertAll also ends in NullPointerException, so callers never receive a
            // response without a vehicle list.
            if (mapped != null) {
                // Arguments are positional and must follow the DravetorVehicleResponseVo
                // constructor order, with the mapped list in fourth place before status.
                DravetorVehicleResponseVo(
                    errorMessage,
                    keyMessage,
                    message,
                    mapped,
                    status
                )
            } else {
                throw NullPointerException()
            }
        } else {
            throw NullPointerException()
        }
    }
}
