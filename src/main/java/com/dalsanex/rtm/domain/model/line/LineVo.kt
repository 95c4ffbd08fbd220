/*
 * Defines a transport line value that implements LineDomain and can travel between Android
 * components as a Parcelable. writeToParcel and the nested Creator share one field order: writes
 * go out in constructor order, and createFromParcel reads them back the same way. The CREATOR
 * companion field is the entry point Android uses to rebuild instances. copy builds a fresh LineVo
 * and falls back to this line's values.
 */
package com.dalsanex.rtm.domain.model.line

import android.os.Parcel
import android.os.Parcelable

import com.dalsanex.rtm.domain.model.common.LineDomain

open class LineVo(
    override val ref: String,
    override val commercialLineName: String,
    override val color: String?,
    override val type: Int,
    override val operator: String,
    override val graphs: String?,
    override var terminus1: String? = null,
    override var terminus2: String? = null,
    override val numLine: String?,
    override val isSubsidiary: Boolean = false
): LineDomain, Parcelable {

    // Null arguments keep the current value of this line
    fun copy(
        ref: String? = null,
        commercialLineName: String? = null,
        color: String? = null,
        type: Int? = null,
        operator: String? = null,
        graphs: String? = null,
        terminus1: String? = null,
        terminus2: String? = null,
        numLine: String? = null,
        isSubsidiary: Boolean? = null
    ): LineVo = LineVo(
        ref ?: this.ref,
        commercialLineName ?: this.commercialLineName,
        color ?: this.color,
        type ?: this.type,
        operator ?: this.operator,
        graphs ?: this.graphs,
        terminus1 ?: this.terminus1,
        terminus2 ?: this.terminus2,
        numLine ?: this.numLine,
        isSubsidiary ?: this.isSubsidiary
    )

    /**
     * The sequence of writes is the parcel format. Creator reads it back blindly in the same
     * order, so any field added or moved must change both sides together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ref)
        out.writeString(commercialLineName)
        out.writeString(color)
        out.writeInt(type)
        out.writeString(operator)
        out.writeString(graphs)
        out.writeString(terminus1)
        out.writeString(terminus2)
        out.writeString(numLine)
        // A Boolean is stored as an Int: true becomes 1 and false becomes 0. The reader treats any
        // non-zero value as true.
        out.writeInt(if(isSubsidiary) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LineVo> {
        /**
         * The !! on ref, commercialLineName and operator holds because writeToParcel writes those
         * three from non-null properties. The other strings may come back null.
         */
        override fun createFromParcel(parcel: Parcel): LineVo = LineVo(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<LineVo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LineVo> = Creator()
    }
}
