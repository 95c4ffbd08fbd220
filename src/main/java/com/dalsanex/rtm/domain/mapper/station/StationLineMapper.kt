/*
 * Converts line-stop rows into StationLineVo. convert picks a branch from the object's runtime
 * class together with the requested return class, and the map overloads forward one object to
 * convert or a list to convertAll. Any other pairing is logged and rejected with
 * NotImplementedError.
 */
package com.dalsanex.rtm.domain.mapper.station

import app.mapping.AbstractConverter
import app.transit.SubsidiaryStationLine
import app.transit.db.StationsFromLineCialDb
import com.dalsanex.rtm.domain.model.common.station.StationDomain
import com.dalsanex.rtm.domain.model.station.StationLineVo
import logging.Logger
import model.RelayStation
import kotlin.reflect.KClass

/**
 * The stops of a line in their order, from the network's lines (StationsFromLineCialDb) and from
 * the subsidiary operators' lines (SubsidiaryStationLine), as StationLineVo.
 */
class StationLineMapper : AbstractConverter<RelayStation, StationDomain, RelayStation, StationsFromLineCialDb, StationLineVo>() {

    override fun <ReturnType : Any> convert(obj: Any, returnType: KClass<ReturnType>): ReturnType {
        // The unchecked cast holds because each branch is entered only when returnType is
        // StationLineVo::class.
        @Suppress("UNCHECKED_CAST")
        return when {
            // For network rows, a missing short name falls back to the network name, and direction
            // is narrowed to Int.
            obj is StationsFromLineCialDb && returnType == StationLineVo::class -> StationLineVo(
                obj.shortName ?: obj.ptNetworkName, obj.ptNetworkName, obj.direction.toInt(), obj.concatId,
                obj.autoOrdo, obj.lineRef)
            // Subsidiary rows have nullable fields. Missing names, ids and refs become empty
            // strings, a missing direction or order becomes 0, and isSubsidiary marks their
            // origin.
            obj is SubsidiaryStationLine && returnType == StationLineVo::class -> StationLineVo(
                obj.shortName ?: obj.ptNetworkName.orEmpty(), obj.ptNetworkName.orEmpty(), (obj.direction ?: 0L).toInt(),
                obj.concatId.orEmpty(), obj.autoOrdo ?: 0L, obj.lineRef.orEmpty(), isSubsidiary = true)
            else -> {
                Logger.error("Not implemented")
                throw NotImplementedError()
            }
        } as ReturnType
    }

    fun <ReturnType : Any> map(obj: Any, returnType: KClass<ReturnType>): ReturnType = convert(obj, returnType)

    fun <ReturnType : Any> map(obj: List<Any>, returnType: KClass<ReturnType>): List<ReturnType> = convertAll(obj, returnType)
}
