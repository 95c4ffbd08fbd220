/*
 * Builds TordaLioVo station values from either the web form BikeWs or the stored form BikeDb.
 * convert picks a mapper from the runtime type of the input and the requested class. mapEntry
 * trusts the stored fields and only converts them, while mapBikeWs rejects any missing field with
 * MissingEntryException.
 */
package tordalio

import app.bike.BikeDb
import com.dalsanex.rtm.data.provider.network.model.jcdecaux.bikes.BikeWs
import com.dalsanex.rtm.domain_android.model.bicycle_station.TordaLioVo
import com.dalsanex.rtm.domain_android.model.common.TordaLioDomain
import app.error.AppError
import logging.Logger
import kotlin.reflect.KClass
import app.mapping.AbstractConverter
import station.TordaLioState

/**
 * Maps both the web and stored bike station forms to TordaLioVo.
 */
class TordaLioMapper :
    AbstractConverter<TordaLioState, TordaLioDomain, BikeWs, BikeDb, TordaLioVo>() {

    /**
     * The cast to ReturnType is unchecked because of erasure, so the returnType comparison is what
     * keeps the result matching the requested class.
     */
    override fun <ReturnType : Any> convert(obj: Any, returnType: KClass<ReturnType>): ReturnType {
        // Only BikeWs or BikeDb to TordaLioVo is handled; every other pair is logged and
        // throws NotImplementedError.
        return if (obj is BikeWs && TordaLioVo::class == returnType) {
            mapBikeWs(obj) as ReturnType
        } else if (obj is BikeDb && TordaLioVo::class == returnType) {
            mapEntry(obj) as ReturnType
        } else {
            Logger.log("Not implemented")
            throw  NotImplementedError()
        }
    }

    /**
     * bonus is true only when the stored value equals 1L; 0 or any other value gives false.
     */
    fun mapEntry(entry: BikeDb): TordaLioDomain =
        TordaLioVo(
            number = entry.number.toInt(),
            bikeStands = entry.bikeStands.toInt(),
            address = entry.address,
            availableBikes = entry.availableBikes.toInt(),
            bonus = entry.bonus == 1L,
            lastUpdate = entry.lastUpdate,
            name = entry.name,
            contractName = entry.contractName,
            latitude = entry.latitude,
            longitude = entry.longitude,
            availableBikeStands = entry.availableBikeStands.toInt(),
            status = entry.status
        )

    /**
     * Fields are checked in argument order and the first null throws; the exception carries no
     * field name, so a station missing several fields looks the same as one missing a single
     * field.
     */
    fun mapBikeWs(entry: BikeWs): TordaLioDomain =
        (entry.number ?: throw AppError.MissingEntryException())
            .let { number ->
                // banking is required even though it is not kept
                entry.banking ?: throw AppError.MissingEntryException()
                // A null position and a null lat or lng each throw the same exception.
                TordaLioVo(
                    number = number,
                    bikeStands = entry.bikeStands ?: throw AppError.MissingEntryException(),
                    address = entry.address ?: throw AppError.MissingEntryException(),
                    availableBikes = entry.availableBikes ?: throw AppError.MissingEntryException(),
                    bonus = entry.bonus ?: throw AppError.MissingEntryException(),
                    lastUpdate = entry.lastUpdate ?: throw AppError.MissingEntryException(),
                    name = entry.name ?: throw AppError.MissingEntryException(),
                    contractName = entry.contractName ?: throw AppError.MissingEntryException(),
                    availableBikeStands = entry.availableBikeStands ?: throw AppError.MissingEntryException(),
                    status = entry.status ?: throw AppError.MissingEntryException(),
                    latitude = entry.position?.lat ?: throw AppError.MissingEntryException(),
                    longitude = entry.position?.lng ?: throw AppError.MissingEntryException()
                )
            }

}
