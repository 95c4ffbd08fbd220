/*
 * Turns a seller record from SellerVo into a map marker and an around-me detail entry. Its
 * position is built from the inherited latitude and longitude. The address serves as both the
 * marker identifier and the itinerary name, so two sellers at the same address share an
 * identifier. Parcelable support writes all eighteen values in a fixed sequence, and Creator reads
 * them back in that same sequence to rebuild the object. The map marker itself is not written, so
 * it has to be set again after the object is rebuilt.
 */
package com.dalsanex.rtm.domain_android.model.map

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain.model.seller.SellerVo
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.google.android.gms.maps.model.Marker as MapMarker
import com.google.android.gms.maps.model.MarkerOptions

data class MapSellerVo(
    override val thirdPartyCode: String?,
    override val commerceType: String,
    override val address: String,
    override val postalCode: Long,
    override val city: String,
    override val latitude: Double,
    override val longitude: Double,
    override val availableProduct1: String,
    override val availableProduct2: String?,
    override val availableProduct3: String?,
    override val availableProduct4: String?,
    override val availableProduct5: String?,
    override val availableProduct6: String?,
    override val isClickable: Boolean = true,
    override var tag: String? = null,
    override val markerOptions: MarkerOptions,
    override var isSelected: Boolean = false,
    override var distance: Float = 5000f
) : SellerVo(
    thirdPartyCode = thirdPartyCode,
    commerceType = commerceType,
    address = address,
    postalCode = postalCode,
    city = city,
    latitude = latitude,
    longitude = longitude,
    availableProduct1 = availableProduct1,
    availableProduct2 = availableProduct2,
    availableProduct3 = availableProduct3,
    availableProduct4 = availableProduct4,
    availableProduct5 = availableProduct5,
    availableProduct6 = availableProduct6,
), MapMarkerVo, AroundMeDetails {

    /**
     * Excluded from the parcel, so a rebuilt instance has a null marker until one is assigned
     * again.
     */
    override var marker: MapMarker? = null
    /**
     * Only the address is used, not thirdPartyCode, so sellers that share an address also share
     * this identifier.
     */
    override val identifier: String
        get() = address
    override val nameForItinerary: String
        get() = address
    /**
     * Every instance reports SELLER, which separates it from the other marker kinds when
     * filtering.
     */
    override val filterType: FilterType
        get() = FilterType.SELLER
    override val latLng: LatLng
        get() = LatLng(latitude, longitude)
    /**
     * Returns the same point as latLng. Both are built fresh from latitude and longitude on each
     * call, so they stay in step with the stored coordinates.
     */
    override fun getPosition(): LatLng = LatLng(latitude, longitude)
    override fun getSnippet(): String? = null
    override fun getTitle(): String? = null
    override val lineName: String?
        get() = null
    override val level: Double?
        get() = null


    /**
     * The sequence here must match the argument order in createFromParcel exactly. The parcel has
     * no field names, so any shift makes every later value decode into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable strings such as this one and availableProduct2 to 6 pass through writeString as
        // null and come back as null.
        parcel.writeString(thirdPartyCode)
        parcel.writeString(commerceType)
        parcel.writeString(address)
        parcel.writeLong(postalCode)
        parcel.writeString(city)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(availableProduct1)
        parcel.writeString(availableProduct2)
        parcel.writeString(availableProduct3)
        parcel.writeString(availableProduct4)
        parcel.writeString(availableProduct5)
        parcel.writeString(availableProduct6)
        // The Boolean values are stored as ints, with true as 1 and false as 0; on read, any
        // nonzero value counts as true.
        parcel.writeInt(if (isClickable) 1 else 0)
        parcel.writeString(tag)
        // The flags passed in are forwarded, so nested marker options follow the same write rules
        // as the outer parcel.
        parcel.writeParcelable(markerOptions, flags)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeFloat(distance)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapSellerVo> = Creator()
    }

    class Creator : Parcelable.Creator<MapSellerVo> {
        override fun createFromParcel(parcel: Parcel): MapSellerVo {
            // commerceType, address, city and availableProduct1 are read with !!, so a null in any
            // of those slots throws NullPointerException. That can only happen if the write order
            // and the read order have drifted apart. The marker options are read with this class's
            // class loader.
            return MapSellerVo(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                markerOptions = parcel.readParcelable(MapSellerVo::class.java.classLoader)!!,
                isSelected = parcel.readInt() != 0,
                distance = parcel.readFloat()
            )
        }

        /**
         * Supplies a null-filled array of the given size for typed Parcelable array reads.
         */
        override fun newArray(size: Int): Array<MapSellerVo?> {
            return arrayOfNulls(size)
        }
    }
}
