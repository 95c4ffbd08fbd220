/*
 * A base favorite value that sorts by its order field and passes between Android components as a
 * Parcelable. writeToParcel writes five fields, and CREATOR reads them back in the same order to
 * rebuild a FavoriteVo.
 */
package com.dalsanex.rtm.domain.model.favorite

import android.os.Parcel
import android.os.Parcelable
import com.dalsanex.rtm.domain.model.common.FavoriteDomain

open class FavoriteVo(open val date: String, override val type: String, override val value: String, open var order: Long, open val favoriteType: FavoriteType) : FavoriteDomain, Parcelable,
    Comparable<FavoriteVo> {

    /**
     * Ascending by order, so order 2 sorts before order 5, and equal orders compare as 0.
     */
    override fun compareTo(other: FavoriteVo): Int =
        if (this.order > other.order) 1 else if (this.order < other.order) -1 else 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(type)
        parcel.writeString(value)
        parcel.writeLong(order)
        // Written as the enum name so createFromParcel can restore it with valueOf.
        parcel.writeString(favoriteType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavoriteVo> {
        override fun createFromParcel(parcel: Parcel): FavoriteVo {
            // Reads must follow the write order exactly, and a null string fails at the !! checks.
            return FavoriteVo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                FavoriteType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<FavoriteVo?> {
            return arrayOfNulls(size)
        }
    }
}
