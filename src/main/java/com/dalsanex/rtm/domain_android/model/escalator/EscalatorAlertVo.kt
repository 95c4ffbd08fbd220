/*
 * Carries one escalator alert and flattens it into an Android Parcel and back; writeToParcel and
 * CREATOR must handle date, text, link and the flag in the same order.
 */
package com.dalsanex.rtm.domain_android.model.escalator

import android.os.Parcel
import android.os.Parcelable

import com.dalsanex.rtm.domain_android.model.common.EscalatorDomain

data class EscalatorAlertVo(
    val date: String? = null,
    val text: String?= null,
    private val link: String?= null,
    private val newWindow: Boolean= false
) :
    EscalatorDomain, Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run{
            writeString(date)
            writeString(text)
            writeString(link)
            // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any
            // nonzero value as true.
            writeInt(if (newWindow) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EscalatorAlertVo> {
            override fun createFromParcel(parcel: Parcel) = EscalatorAlertVo(parcel.readString(),
                parcel.readString(),parcel.readString(),parcel.readInt() != 0)

            override fun newArray(size: Int): Array<EscalatorAlertVo?> = arrayOfNulls(size)
        }
    }

}
