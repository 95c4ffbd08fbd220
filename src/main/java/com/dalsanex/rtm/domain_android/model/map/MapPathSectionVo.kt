/*
 * MapPathSectionVo holds the polyline options for one itinerary section along with the Polyline
 * objects drawn from them. Only the options and the two flags are parcelled, printed, hashed and
 * compared. The polylines list starts out empty on every instance, including one rebuilt from a
 * Parcel. writeToParcel and CREATOR share one layout: the option count, the options, then
 * isClickable and isDotted.
 */
package com.dalsanex.rtm.domain_android.model.map

import android.os.Parcel
import android.os.Parcelable

import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.domain_android.model.common.MapPolylineVo

import com.google.android.gms.maps.model.Polyline as MapPolyline
import com.google.android.gms.maps.model.PolylineOptions as MapPolylineOptions

class MapPathSectionVo(
    override val polyLinesOptions: List<MapPolylineOptions>,
    override val isClickable: Boolean = false,
    val isDotted: Boolean = false

) : SectionVo, MapPolylineVo, Parcelable {

    /**
     * This list is mutable runtime state that is kept out of equality and the parcel.
     */
    override var polylines: ArrayList<MapPolyline> = arrayListOf()

    /**
     * The line type is fixed at 0 for every section.
     */
    override val lineType: Int
        get() = 0

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<MapPathSectionVo> {
                override fun createFromParcel(parcel: Parcel) =
                    MapPathSectionVo(
                        run {
                            val size: Int = parcel.readInt()
                            val list: ArrayList<MapPolylineOptions> = ArrayList<MapPolylineOptions>(size)
                            for (i: Int in 0..(size - 1)) {
                                list += parcel.readParcelable<MapPolylineOptions>(
                                    MapPathSectionVo::class.java.classLoader
                                )!!
                            }
                            list
                        },
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                    )

                override fun newArray(size: Int) = arrayOfNulls<MapPathSectionVo>(size)
            }
    }

    override fun toString(): String = "MapPathSectionVo(polyLinesOptions=$polyLinesOptions, isClickable=$isClickable, isDotted=$isDotted)"

    override fun hashCode(): Int {
        var result = polyLinesOptions.hashCode()
        result = 31 * result + (if (isClickable) 1 else 0)
        result = 31 * result + (if (isDotted) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapPathSectionVo) return false

        if (polyLinesOptions != other.polyLinesOptions) return false
        if (isClickable != other.isClickable) return false
        if (isDotted != other.isDotted) return false

        return true
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(polyLinesOptions.size)
            // Each option is written with writeParcelable, which the readParcelable calls in
            // CREATOR mirror.
            polyLinesOptions.forEach {
                writeParcelable(it, flags)
            }
            writeInt(if (isClickable) 1 else 0)
            writeInt(if (isDotted) 1 else 0)
        }
    }
}
