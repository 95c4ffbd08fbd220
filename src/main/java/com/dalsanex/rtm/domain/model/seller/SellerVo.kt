/*
 * Carries a seller's code, commerce type, address and position, plus up to six product names, and
 * makes it Parcelable so it can be put in a Parcel. writeToParcel and CREATOR.createFromParcel
 * handle the thirteen fields in constructor order. A Parcel is read back in sequence with no field
 * names, so both lists must change together.
 */
package com.dalsanex.rtm.domain.model.seller

import android.os.Parcel
import android.os.Parcelable

import com.dalsanex.rtm.domain.model.common.seller.SellerDomain

open class SellerVo(open val thirdPartyCode: String?,
                    open val commerceType: String,
                    open val address: String,
                    open val postalCode: Long,
                    open val city: String,
                    open val latitude: Double,
                    open val longitude: Double,
                    open val availableProduct1: String,
                    open val availableProduct2: String?,
                    open val availableProduct3: String?,
                    open val availableProduct4: String?,
                    open val availableProduct5: String?,
                    open val availableProduct6: String?):SellerDomain,
        Parcelable{
    /**
     * Nullable fields (thirdPartyCode, availableProduct2 to 6) go through writeString unchanged,
     * and writeString accepts null.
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

    /**
     * Returns 0 because no special contents such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SellerVo> {
        override fun createFromParcel(parcel: Parcel): SellerVo {
            // Each !! fails with NullPointerException if the read order no longer matches the
            // writes and a nullable or missing string lands on a required field.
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

        /**
         * Parcelable.Creator needs this for typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<SellerVo?> {
            return arrayOfNulls(size)
        }
    }

}
