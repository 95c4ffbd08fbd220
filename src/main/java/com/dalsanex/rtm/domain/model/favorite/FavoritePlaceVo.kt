/*
 * Describes a favorited place with a name, optional address, coordinates and optional ids, on top
 * of the shared favorite fields given to FavoriteVo. writeToParcel flattens it into an Android
 * Parcel, and the CREATOR companion rebuilds it by reading the same values in the same order.
 * Equality and hashing are spelled out over every field. A nested enum maps a name string to HOME,
 * WORK or OTHER.
 */
package com.dalsanex.rtm.domain.model.favorite

import android.os.Parcel
import android.os.Parcelable

import com.dalsanex.rtm.domain.model.itinerary.PlaceVo

data class FavoritePlaceVo(
    override val date: String,
    override val type: String,
    override val value: String,
    override var order: Long,
    override val favoriteType: FavoriteType,
    val id: Long?,
    val address: String?,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val poiId: String?,
    val placeType: PlaceVo.Type,
    val roadNumber: Int?
) : FavoriteVo(
    date = date,
    type = type,
    value = value,
    order = order,
    favoriteType = favoriteType
) {

    enum class FavoritePlaceType {
        HOME, WORK, OTHER;

        companion object {
            /**
             * Only an exact match on one of the two names gives WORK or HOME. Any other string,
             * including one that differs only in case, gives OTHER.
             */
            fun getFavoritePlaceTypeFromName(name: String): FavoritePlaceType {
                return when (name) {
                    "com.dalsanex.rtm.place.work" -> WORK
                    "com.dalsanex.rtm.place.home" -> HOME
                    else -> OTHER
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoritePlaceVo) return false

        if (date != other.date) return false
        if (type != other.type) return false
        if (value != other.value) return false
        if (order != other.order) return false
        if (favoriteType != other.favoriteType) return false
        if (id != other.id) return false
        if (address != other.address) return false
        if (name != other.name) return false
        // compareTo treats NaN as equal to itself and 0.0 as different from -0.0, consistent with
        // Double.hashCode.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (poiId != other.poiId) return false
        if (placeType != other.placeType) return false
        if (roadNumber != other.roadNumber) return false

        return true
    }

    /**
     * Follows equals field for field, and null optional values add 0.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + favoriteType.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + (poiId?.hashCode() ?: 0)
        result = 31 * result + placeType.hashCode()
        result = 31 * result + (roadNumber?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<FavoritePlaceVo> {

        /**
         * Enums are read back by name, so valueOf throws if the written name no longer exists.
         * Each !! throws when a required string arrives null.
         */
        override fun createFromParcel(parcel: Parcel): FavoritePlaceVo = FavoritePlaceVo(
            date = parcel.readString()!!,
            type = parcel.readString()!!,
            value = parcel.readString()!!,
            order = parcel.readLong(),
            favoriteType = FavoriteType.valueOf(parcel.readString()!!),
            id = if (parcel.readInt() == 0) null else parcel.readLong(),
            address = parcel.readString(),
            name = parcel.readString()!!,
            latitude = parcel.readDouble(),
            longitude = parcel.readDouble(),
            poiId = parcel.readString(),
            placeType = PlaceVo.Type.valueOf(parcel.readString()!!),
            roadNumber = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<FavoritePlaceVo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes in the exact order createFromParcel reads, so adding or reordering a value here
     * without the same change there misaligns every later read. Nullable strings go straight to
     * writeString, which accepts null. Nullable numbers instead get a 0 or 1 flag written before
     * them.
     */
    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeString(date)
        destination.writeString(type)
        destination.writeString(value)
        destination.writeLong(order)
        destination.writeString(favoriteType.name)
        if (null == id) destination.writeInt(0)
        else {
            destination.writeInt(1)
            destination.writeLong(id)
        }
        destination.writeString(address)
        destination.writeString(name)
        destination.writeDouble(latitude)
        destination.writeDouble(longitude)
        destination.writeString(poiId)
        destination.writeString(placeType.name)
        // Same flag scheme as id, so that a null roadNumber writes no Int after its flag.
        if (null == roadNumber) destination.writeInt(0)
        else {
            destination.writeInt(1)
            destination.writeInt(roadNumber)
        }
    }
}
