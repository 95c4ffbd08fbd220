/*
 * Holds a place (coordinates, optional address, POI id and road number, plus a category) and moves
 * it by two routes. One is kotlinx serialization, where custom serializers handle the mutable id
 * and name holders. The other is Android parceling, where writeToParcel and Creator must agree
 * field for field on order. Type also offers name and numeric lookups that fall back to ADDRESS.
 */
package com.dalsanex.rtm.domain.model.itinerary

import android.os.Parcel
import android.os.Parcelable
import app.serialization.AtomicLongSerializer
import app.serialization.AtomicStringSerializer
import com.dalsanex.rtm.domain.model.common.itinerary.PlaceDomain
import kotlinx.serialization.Serializable
import java.util.concurrent.atomic.AtomicReference

/**
 * id and name sit in AtomicReference holders so their contents can be replaced after construction;
 * the id holder itself may also be null.
 */
@Serializable
data class PlaceVo(
    @Serializable(with = AtomicLongSerializer::class)
    var id: AtomicReference<Long>?,
    val address: String?,
    @Serializable(with = AtomicStringSerializer::class)
    var name: AtomicReference<String?>,
    val latitude: Double,
    val longitude: Double,
    val poiId: String? = null,
    val type: Type,
    val roadNumber: Int? = null,
) : PlaceDomain, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaceVo> = Creator()
    }

    class Creator : Parcelable.Creator<PlaceVo> {
        override fun createFromParcel(parcel: Parcel): PlaceVo {
            // Reads must mirror writeToParcel exactly: id, address, name, latitude, longitude,
            // poiId, type name, then the roadNumber flag. The holders come back through Java
            // serialization, so the rebuilt object gets new AtomicReference instances.
            val id = parcel.readSerializable() as AtomicReference<Long>?
            val address = parcel.readString()
            val name = parcel.readSerializable() as AtomicReference<String?>
            val latitude = parcel.readDouble()
            val longitude = parcel.readDouble()
            val poiId = parcel.readString()
            // valueOf needs the exact constant name that writeToParcel stored; unlike
            // getTypeByName it has no fallback and throws on an unknown name.
            val type = Type.valueOf(parcel.readString()!!)
            // The first int is the presence flag, and a second int is read only when the flag is
            // nonzero. For example, roadNumber 12 was written as 1 then 12, while null left just
            // 0.
            val roadNumber = if (parcel.readInt() == 0) null else parcel.readInt()
            return PlaceVo(id, address, name, latitude, longitude, poiId, type, roadNumber)
        }

        override fun newArray(size: Int): Array<PlaceVo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * value is the code matched by getTypeByValue; order is 1 for STOPPLACE and STOPAREA, 3 for
     * POINTOFINTEREST and 2 for every other constant.
     */
    enum class Type(val value: Int, val order: Int) {
        POINTOFINTEREST(1, 3),
        BOARDING_POSITION(2, 2),
        ADDRESS(3, 2),
        STOPPLACE(4, 1),
        ROAD_LINK(5, 2),
        CITY(6, 2),
        STOPPOINT(7, 2),
        STOPAREA(8, 1),
        FLIGHT(9, 2),
        PARK(10, 2),
        PARKANDRIDE(11, 2),
        AIRPARK(12, 2),
        BIKESHARINGSTATION(13, 2),
        KICKSCOOTERSTATION(14, 2),
        CARSHARINGSTATION(15, 2),
        RIDESHARINGSTATION(16, 2),
        EXTERNALLOCATION(17, 2),
        EVENT(18, 2),
        RIDESHARINGPARK(19, 2),
        CARRENTALVEHICLE(20, 2),
        COMPANYPLACE(21, 2),
        SECUREBIKEPARK(22, 2),
        BIKERENTALAGENCY(23, 2),
        BIKEPARK(24, 2),
        POINTOFSALE(25, 2),
        LINE(26, 2),
        CHARGINGSTATION(27, 2),
        KICKSCOOTER(28, 2),
        SCOOTER(29, 2),
        DISRUPTIONPLACE(30, 2),
        COORD(31,2),
        ISEXTERNAL(32, 2);

        companion object {
            /**
             * Matches exact, case-sensitive constant names; any other string yields ADDRESS
             * instead of an error.
             */
            fun getTypeByName(typeName: String) =
                when (typeName) {
                    "POINTOFINTEREST" -> POINTOFINTEREST
                    "BOARDING_POSITION" -> BOARDING_POSITION
                    "STOPPLACE" -> STOPPLACE
                    "ADDRESS" -> ADDRESS
                    "ROAD_LINK" -> ROAD_LINK
                    "CITY" -> CITY
                    "STOPPOINT" -> STOPPOINT
                    "STOPAREA" -> STOPAREA
                    "FLIGHT" -> FLIGHT
                    "PARK" -> PARK
                    "PARKANDRIDE" -> PARKANDRIDE
                    "AIRPARK" -> AIRPARK
                    "BIKESHARINGSTATION" -> BIKESHARINGSTATION
                    "KICKSCOOTERSTATION" -> KICKSCOOTERSTATION
                    "CARSHARINGSTATION" -> CARSHARINGSTATION
                    "RIDESHARINGSTATION" -> RIDESHARINGSTATION
                    "EXTERNALLOCATION" -> EXTERNALLOCATION
                    "EVENT" -> EVENT
                    "RIDESHARINGPARK" -> RIDESHARINGPARK
                    "CARRENTALVEHICLE" -> CARRENTALVEHICLE
                    "COMPANYPLACE" -> COMPANYPLACE
                    "SECUREBIKEPARK" -> SECUREBIKEPARK
                    "BIKERENTALAGENCY" -> BIKERENTALAGENCY
                    "BIKEPARK" -> BIKEPARK
                    "POINTOFSALE" -> POINTOFSALE
                    "LINE" -> LINE
                    "CHARGINGSTATION" -> CHARGINGSTATION
                    "KICKSCOOTER" -> KICKSCOOTER
                    "SCOOTER" -> SCOOTER
                    "DISRUPTIONPLACE" -> DISRUPTIONPLACE
                    "COORD" -> COORD
                    "ISEXTERNAL" -> ISEXTERNAL
                    else -> ADDRESS
                }

            /**
             * Only codes 1 to 4 map to their own constant and every other code gives ADDRESS, so
             * getTypeByValue(7) returns ADDRESS.
             */
            fun getTypeByValue(typeValue: Int) =
                when (typeValue) {
                    POINTOFINTEREST.value -> POINTOFINTEREST
                    BOARDING_POSITION.value -> BOARDING_POSITION
                    STOPPLACE.value -> STOPPLACE
                    ADDRESS.value -> ADDRESS
                    else -> ADDRESS
                }
        }
    }

    /**
     * Returns the current id as text, or null when either the holder or its content is null.
     */
    override fun getIdentifier(): String? {
        return if (id?.get() != null)
            id!!.get().toString()
        else null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeSerializable(id)
            writeString(address)
            writeSerializable(name)
            writeDouble(latitude)
            writeDouble(longitude)
            writeString(poiId)
            writeString(type.name)
            // presence flag followed by the value, 0 alone when absent
            if (roadNumber == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(roadNumber)
            }
        }
    }
}
