/*
 * Converts bike records between the network Bike, the database row, the plain data class and the
 * value object. convert chooses a mapping from the runtime type of the input and the requested
 * class, and each mapping can also be called directly. Every field read from a network Bike must
 * be non-null; the first null one throws MissingEntryException. The reserved and disabled values
 * go through DisplayFormats.isPositive, and battery is turned into a Long.
 */
package mapper.blablaride

import app.bikes2.BlaBlaRideBikeDb
import entity.DatabaseEntity
import app.data.BlaBlaRideBike
import app.error.AppError
import logging.Logger
import app.format.DisplayFormats
import app.mapping.AbstractConverter
import com.dalsanex.rtm.data.provider.network.model.voi.Bike
import com.dalsanex.rtm.domain.model.blablaride.BlaBlaRideBikeVo
import com.dalsanex.rtm.domain.model.common.blablaride.BlaBlaRideBikeDomain
import kotlin.reflect.KClass

class BlaBlaRideBikeMapper: AbstractConverter<
        DatabaseEntity,
        BlaBlaRideBikeDomain,
        Bike,
        BlaBlaRideBikeDb,
        BlaBlaRideBikeVo
        >() {

    // Three input and target pairs are matched: Bike to BlaBlaRideBike, BlaBlaRideBikeDb to
    // BlaBlaRideBikeVo, and Bike to BlaBlaRideBikeVo. The result is cast to ReturnType without a
    // check.
    override fun <ReturnType: Any> convert(obj: Any, returnType: KClass<ReturnType>): ReturnType {
        return when {
            obj is Bike && BlaBlaRideBike::class == returnType -> mapToBikeData(obj)
            obj is BlaBlaRideBikeDb && BlaBlaRideBikeVo::class == returnType -> mapVo(obj)
            obj is Bike && BlaBlaRideBikeVo::class == returnType -> mapToVo(obj)
            else -> Logger.log("not implemented")
        } as ReturnType
    }

    // Copies the row's values as they are, with no null checks or conversion.
    fun mapVo(bike: BlaBlaRideBikeDb): BlaBlaRideBikeDomain {
        return BlaBlaRideBikeVo(
                id = bike.id,
                latitude = bike.latitude,
                longitude = bike.longitude,
                isReserved = bike.isReserved,
                isDisabled = bike.isDisabled,
                battery = bike.battery
        )
    }

    // Arguments are positional, so their order must match the BlaBlaRideBikeDb constructor: id,
    // lat, lon, reserved, disabled, battery.
    fun mapToEntry(bike: Bike): DatabaseEntity {
        return BlaBlaRideBikeDb(
                bike.bikeId ?: throw AppError.MissingEntryException(),
                bike.lat ?: throw AppError.MissingEntryException(),
                bike.lon ?: throw AppError.MissingEntryException(),
                DisplayFormats.isPositive(bike.isReserved ?: throw AppError.MissingEntryException()),
                DisplayFormats.isPositive(bike.isDisabled ?: throw AppError.MissingEntryException()),
                (bike.battery ?: throw AppError.MissingEntryException()).toLong()
        )
    }

    // Same checks and conversions as mapToEntry, but it produces the plain data class instead of
    // the database row.
    fun mapToBikeData(entry: Bike) = BlaBlaRideBike(
        entry.bikeId ?: throw AppError.MissingEntryException(),
        entry.lat ?: throw AppError.MissingEntryException(),
        entry.lon ?: throw AppError.MissingEntryException(),
        DisplayFormats.isPositive(entry.isReserved ?: throw AppError.MissingEntryException()),
        DisplayFormats.isPositive(entry.isDisabled ?: throw AppError.MissingEntryException()),
        (entry.battery ?: throw AppError.MissingEntryException()).toLong()
    )

    // Fields are checked in the order written, so a bike with a null lat and a null battery throws
    // at lat.
    fun mapToVo(bike: Bike): BlaBlaRideBikeDomain {
        return BlaBlaRideBikeVo(
                id = bike.bikeId ?: throw AppError.MissingEntryException(),
                latitude = bike.lat ?: throw AppError.MissingEntryException(),
                longitude = bike.lon ?: throw AppError.MissingEntryException(),
                isReserved = DisplayFormats.isPositive(bike.isReserved ?: throw AppError.MissingEntryException()),
                isDisabled = DisplayFormats.isPositive(bike.isDisabled ?: throw AppError.MissingEntryException()),
                battery = (bike.battery ?: throw AppError.MissingEntryException()).toLong()
        )
    }

}
