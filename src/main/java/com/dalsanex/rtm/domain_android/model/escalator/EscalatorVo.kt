/*
 * Describes one escalator with its status, type, lines, place and alerts, and writes it to a
 * Parcel field by field, with createFromParcel reading the fields back in exactly the same order.
 * The nullable status and the variable-length alert list each get an int prefix so the reader
 * knows what follows.
 */
package com.dalsanex.rtm.domain_android.model.escalator

import android.os.Parcel
import android.os.Parcelable

import com.dalsanex.rtm.domain_android.model.common.EscalatorDomain

data class EscalatorVo(
    val id: String,
    val description: String,
    val status: EscalatorStatusVo? = null,
    val type: EscalatorTypeVo,
    val lines: List<String>,
    val place: String,
    val mobileAlerts: List<EscalatorAlertVo>
) :
    EscalatorDomain, Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run{
            writeString(id)
            writeString(description)
            // A 0 or 1 marker goes before the status because the reader must know whether a name
            // string follows; a null status writes only the 0.
            if(status == null){
                writeInt(0)
            }else {
                writeInt(1)
                writeString(status.name)
            }
            writeString(type.name)
            writeStringList(lines)
            writeString(place)
            // The count goes first so the reader knows how many alerts to read, and each alert
            // then writes its own fields in place through EscalatorAlertVo's writer.
            writeInt(mobileAlerts.size)
            mobileAlerts.forEach {
                it.writeToParcel(this, flags);
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EscalatorVo> {
            override fun createFromParcel(parcel: Parcel) :EscalatorVo{
                val id = parcel.readString()!!
                val description = parcel.readString()!!
                val statusX = parcel.readInt()
                val status:EscalatorStatusVo?
                if(statusX==0)
                    status=null
                else
                    status = EscalatorStatusVo.valueOf(parcel.readString()!!)

                // Enum values travel by name, so valueOf throws if the string read is not a
                // constant of that enum.
                val type = EscalatorTypeVo.valueOf(parcel.readString()!!)
                val lines = parcel.createStringArrayList()!!
                val place = parcel.readString()!!
                val mobileAlertsSize = parcel.readInt()

                val mobileAlerts = mutableListOf<EscalatorAlertVo>()
                for( i in 0 until mobileAlertsSize){
                    val mobileAlert = EscalatorAlertVo.CREATOR.createFromParcel(parcel);
                    mobileAlerts.add(mobileAlert)
                }
                return EscalatorVo(id,description, status, type, lines, place, mobileAlerts)
            }

            override fun newArray(size: Int): Array<EscalatorVo?> = arrayOfNulls(size)
        }
    }

}
