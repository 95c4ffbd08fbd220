package com.dalsanex.rtm.domain.model.seller

import android.os.Parcel
import android.os.Parcelable

import com.dalsanex.rtm.domain.model.common.seller.SellerDomain

open class SellerVo(val thirdPartyCode: String?,
                    val commerceType: String,
                    val address: String,
                    val postalCode: Long,
                    val city: String,
                    val latitude: Double,
                    val longitude: Double,
                    val availableProduct1: String,
                    val availableProduct2: String?,
                    val availableProduct3: String?,
                    val availableProduct4: String?,
                    val availableProduct5: String?,
                    val availableProduct6: String?):SellerDomain,
        Parcelable{
    /**
     * A Parcel stores no field names. This write order must match the read order in
     * createFromParcel, or every later field is misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(thirdPartyCode)
        out.writeString(commerceType)
        out.writeString(address)
        out.writeLong(postalCode)
        out.writeString(city)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeString(availableProduct1)
        out.writeString(availableProduct2)
        out.writeString(availableProduct3)
        out.writeString(availableProduct4)
        out.writeString(availableProduct5)
        out.writeString(availableProduct6)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SellerVo> {
        override fun createFromParcel(parcel: Parcel): SellerVo {
            // Reads in writeToParcel order. The !! covers fields declared non-null. thirdPartyCode
            // and availableProduct2 to 6 may come back null.
            return SellerVo(parcel.readString(),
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
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<SellerVo?> {
            return arrayOfNulls(size)
        }
    }

}
