/*
 * Records a history entry for a place along with its favorite flag, and writes it to a Parcel that
 * createFromParcel reads back in the same order. The date goes as a Serializable, both enums go by
 * name, and the place goes as a nested Parcelable.
 */
package com.dalsanex.rtm.domain_android.model.history

import android.os.Parcel
import android.os.Parcelable

import com.dalsanex.rtm.domain.model.history.HistoryFrom
import com.dalsanex.rtm.domain.model.history.HistoryType
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo

import java.util.Calendar

data class HistoryPlaceVo(override val date : Calendar,
    override val type : String,
    override val value : String,
    override val historyFrom: HistoryFrom,
    override val historyType: HistoryType,
    val placeVo: PlaceVo,
    val isFavorite : Boolean
) : HistoryVo(date, type, value, historyFrom, historyType), Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // Parcel has no writer for Calendar, so the date travels as a Serializable and the
            // reader casts it back to Calendar.
            writeSerializable(date)
            writeString(type)
            writeString(value)
            writeString(historyFrom.name)

            writeString(historyType.name)
            writeParcelable(placeVo,flags);
            writeInt(if (isFavorite) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HistoryPlaceVo> {
            // readParcelable uses this class's class loader to find the nested PlaceVo's creator,
            // and the non-null assertion fails if no place was written.
            override fun createFromParcel(parcel: Parcel): HistoryPlaceVo =
                HistoryPlaceVo(parcel.readSerializable() as Calendar, parcel.readString()!!,parcel.readString()!!,HistoryFrom.valueOf(parcel.readString()!!),HistoryType.valueOf(
                    parcel.readString()!!),parcel.readParcelable(HistoryPlaceVo::class.java.classLoader)!!,parcel.readInt() != 0)

            override fun newArray(size: Int): Array<HistoryPlaceVo?> = arrayOfNulls(size)
        }
    }


}
