/*
 * Converts stop rows into StationVo, choosing by runtime class and requested return class.
 * SubsidiaryStation is tested first and StationDb second; anything else is logged and throws
 * NotImplementedError.
 */
package com.dalsanex.rtm.domain.mapper.station

import app.mapping.AbstractConverter
import app.transit.SubsidiaryStation
import app.transit.db.StationDb
import com.dalsanex.rtm.domain.model.common.station.StationDomain
import com.dalsanex.rtm.domain.model.station.StationVo
import logging.Logger
import model.NetworkPoint
import kotlin.reflect.KClass

/** The stops of the transport database (StationDb, and the subsidiary lines' SubsidiaryStation) as StationVo. */
class StationMapper : AbstractConverter<NetworkPoint, StationDomain, NetworkPoint, StationDb, StationVo>() {

    override fun <ReturnType : Any> convert(obj: Any, returnType: KClass<ReturnType>): ReturnType {
        // Subsidiary stops may lack fields. Missing text becomes empty, missing coordinates become
        // 0.0, a missing type becomes 0, and the final true flags them as subsidiary.
        if (obj is SubsidiaryStation && returnType == StationVo::class) {
            @Suppress("UNCHECKED_CAST")
            return StationVo(obj.id, obj.ptNetworkName.orEmpty(), obj.place.orEmpty(), obj.longitude ?: 0.0, obj.latitude ?: 0.0,
                obj.type?.toInt() ?: 0, obj.shortName, obj.wheelChairAccess, obj.lineName.orEmpty(), obj.operator_.orEmpty(), true) as ReturnType
        }
        if (!(obj is StationDb && returnType == StationVo::class)) {
            Logger.error("Not implemented")
            throw NotImplementedError()
        }
        // Network stops pass their fields through unchanged, with type narrowed to Int and the
        // subsidiary flag false.
        @Suppress("UNCHECKED_CAST")
        return StationVo(obj.id, obj.ptNetworkName, obj.place, obj.longitude, obj.latitude, obj.type.toInt(),
            obj.shortName, obj.wheelChairAccess, obj.lineName, obj.operator, false) as ReturnType
    }

    fun <ReturnType : Any> map(obj: Any, returnType: KClass<ReturnType>): ReturnType = convert(obj, returnType)
}
