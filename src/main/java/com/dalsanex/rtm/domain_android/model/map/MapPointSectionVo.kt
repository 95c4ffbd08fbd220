/*
 * Wraps one named itinerary section point as a map marker item and lets it cross Android process
 * or component boundaries as a Parcelable. It carries a name, an optional color, a step type and
 * the marker options, but no coordinates, so its position is always the origin. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order, because the parcel is
 * read back by position only.
 */
package com.dalsanex.rtm.domain_android.model.map

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.google.android.gms.maps.model.Marker as MapMarker
import com.google.android.gms.maps.model.MarkerOptions

data class MapPointSectionVo(
    val name: String,
    override val isClickable: Boolean = false,
    override var tag: String? = null,
    val color: Int? = null,
    private val isArrival: Boolean = false,
    val itineraryStepType: ItineraryStepType,
    override val markerOptions: MarkerOptions,
    override var isSelected: Boolean = false,
    override var distance: Float = 5000f
) : SectionVo, MapMarkerVo, Parcelable {

    /**
     * Not written to the parcel, so an instance rebuilt by Creator always starts with a null
     * marker.
     */
    override var marker: MapMarker? = null
    override val filterType: FilterType?
        get() = null
    /**
     * Fixed at latitude 0.0, longitude 0.0 whatever the name or step type, since the class holds
     * no coordinates.
     */
    override fun getPosition(): LatLng = LatLng(0.0, 0.0)
    override val lineName: String?
        get() = null
    override val level: Double?
        get() = null
    override val identifier: String
        get() = name
    override fun getSnippet(): String? = null
    override fun getTitle(): String? = null


    /**
     * The write order here is the read order in createFromParcel; adding, removing or reordering a
     * field means changing both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(if (isClickable) 1 else 0)
        parcel.writeString(tag)
        // Presence flag, followed by the value only when a color is set
        if (color == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(color)
        }
        parcel.writeInt(if (isArrival) 1 else 0)
        // Stored by enum constant name; on read, valueOf throws IllegalArgumentException if that
        // name is no longer a constant of ItineraryStepType.
        parcel.writeString(itineraryStepType.name)
        parcel.writeParcelable(markerOptions, flags)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeFloat(distance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapPointSectionVo> = Creator()
    }

    class Creator : Parcelable.Creator<MapPointSectionVo> {
        override fun createFromParcel(parcel: Parcel): MapPointSectionVo {
            // The first five arguments are positional and must follow the write order. For
            // example, a color of 255 was written as 1 then 255, so the first readInt returns 1
            // and the next one returns 255; a null color was written as just 0, so no second int
            // is read.
            return MapPointSectionVo(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                itineraryStepType = ItineraryStepType.valueOf(parcel.readString()!!),
                markerOptions = parcel.readParcelable(MapPointSectionVo::class.java.classLoader)!!,
                isSelected = parcel.readInt() != 0,
                distance = parcel.readFloat()
            )
        }

        /**
         * Gives the platform an empty, null-filled array of the requested size for typed
         * Parcelable arrays.
         */
        override fun newArray(size: Int): Array<MapPointSectionVo?> {
            return arrayOfNulls(size)
        }
    }
}
