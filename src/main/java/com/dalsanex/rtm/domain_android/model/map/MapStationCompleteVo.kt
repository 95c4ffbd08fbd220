/*
 * Wraps a station record as a map marker item: the constructor passes its first eleven values to
 * StationCompleteVo and keeps the display state (clickability, tag, marker options, selection,
 * distance) beside them. Map-facing properties such as filterType and identifier are recomputed
 * from the stored fields on each access, so they always follow the current type and concatId.
 * Instances cross Parcels through writeToParcel and the CREATOR companion, which must read every
 * field in exactly the order it was written. Equality and hashing cover all sixteen constructor
 * values, including the mutable ones, but not the attached marker.
 */
package com.dalsanex.rtm.domain_android.model.map

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Représente les informations de la ligne à afficher sur la carte
 * @param [networkPointName] le nom d'arrêt
 * @param [direction] le direction
 * @param [mposition] le coordinate
 * @param [type] le type de transport
 * @param [isFavorite] marquer comme favories true si ça c'est dans le favories
 * @param [wheelChairAccess] accès aux fauteuils roulants
 * @param [shortName] le nom court si il existe peut être null
 */
class MapStationCompleteVo(
    override val mTitle: String,
    override val networkPointName: String,
    override val direction: Int,
    override val concatId: String,
    override val autoOrdo: Long,
    override val mposition: LatLng,
    override val type: Int,
    override var isFavorite: Boolean = false,
    override val wheelChairAccess: Boolean,
    override val shortName: String?,
    override val lineRef: String,

    override var isClickable: Boolean = true,
    override var tag: String? = null,
    override val markerOptions: MarkerOptions,
    override var isSelected: Boolean = false,
    override var distance: Float = 5000f
    ) : StationCompleteVo(mTitle, networkPointName, direction, concatId, autoOrdo, mposition, type,
    isFavorite, wheelChairAccess, shortName, lineRef), MapMarkerVo {
    /**
     * Maps the numeric type to a filter category through LineType.findLineType: NIGHTBUS,
     * EVENINGBUS and SCHOOLBUS all collapse into BUS alongside BUS itself, OTHER yields no filter,
     * and any other result falls to SEA_SHUTTLE.
     */
    override val filterType: FilterType?
        get() = when (LineType.findLineType(type)) {
            LineType.SUBWAY -> FilterType.SUBWAY
            LineType.TRAMWAY -> FilterType.TRAMWAY
            LineType.BUS -> FilterType.BUS
            LineType.NIGHTBUS -> FilterType.BUS
            LineType.EVENINGBUS -> FilterType.BUS
            LineType.SCHOOLBUS -> FilterType.BUS
            LineType.OTHER -> null
            else -> FilterType.SEA_SHUTTLE
        }
    /**
     * Uses concatId as the marker key, so two items with the same concatId share an identifier
     * even when their other fields differ.
     */
    override val identifier: String
        get() = concatId
    override val lineName: String?
        get() = null
    override val level: Double?
        get() = null

    /**
     * Holds the marker once one has been placed on the map; it is not written to the Parcel, so a
     * copy rebuilt by CREATOR starts with null here, and equals and hashCode ignore it.
     */
    override var marker: Marker? = null

    override fun getPosition(): LatLng = mposition
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null

    /**
     * Writes the sixteen values in constructor order; booleans go out as 1 or 0, and
     * createFromParcel reads any nonzero int back as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mTitle)
        out.writeString(networkPointName)
        out.writeInt(direction)
        out.writeString(concatId)
        out.writeLong(autoOrdo)
        out.writeParcelable(mposition, flags)
        out.writeInt(type)
        out.writeInt(if (isFavorite) 1 else 0)
        out.writeInt(if (wheelChairAccess) 1 else 0)
        out.writeString(shortName)
        out.writeString(lineRef)
        out.writeInt(if (isClickable) 1 else 0)
        out.writeString(tag)
        out.writeParcelable(markerOptions, flags)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeFloat(distance)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapStationCompleteVo) return false

        // Compares every constructor value; distance uses compareTo rather than == so that NaN
        // matches itself and 0.0f differs from -0.0f, the same way Float.hashCode treats them.
        return mTitle == other.mTitle &&
                networkPointName == other.networkPointName &&
                direction == other.direction &&
                concatId == other.concatId &&
                autoOrdo == other.autoOrdo &&
                mposition == other.mposition &&
                type == other.type &&
                isFavorite == other.isFavorite &&
                wheelChairAccess == other.wheelChairAccess &&
                shortName == other.shortName &&
                lineRef == other.lineRef &&
                isClickable == other.isClickable &&
                tag == other.tag &&
                markerOptions == other.markerOptions &&
                isSelected == other.isSelected &&
                distance.compareTo(other.distance) == 0
    }

    /**
     * Combines the same sixteen values as equals in a multiply-by-31 chain; because isFavorite,
     * isSelected, tag, isClickable and distance are mutable, changing one while the object sits in
     * a hash set or serves as a map key changes its hash.
     */
    override fun hashCode(): Int {
        var result = mTitle.hashCode()
        result = 31 * result + networkPointName.hashCode()
        result = 31 * result + direction
        result = 31 * result + concatId.hashCode()
        result = 31 * result + autoOrdo.hashCode()
        result = 31 * result + mposition.hashCode()
        result = 31 * result + type
        result = 31 * result + (if (isFavorite) 1 else 0)
        result = 31 * result + (if (wheelChairAccess) 1 else 0)
        // The nullable hashCode extension gives 0 for a null shortName, and likewise for a null
        // tag below.
        result = 31 * result + shortName.hashCode()
        result = 31 * result + lineRef.hashCode()
        result = 31 * result + (if (isClickable) 1 else 0)
        result = 31 * result + tag.hashCode()
        result = 31 * result + markerOptions.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + distance.hashCode()
        return result
    }

    override fun toString(): String {
        return "MapStationCompleteVo(mTitle=$mTitle, networkPointName=$networkPointName, direction=$direction, " +
                "concatId=$concatId, autoOrdo=$autoOrdo, mposition=$mposition, type=$type, " +
                "isFavorite=$isFavorite, wheelChairAccess=$wheelChairAccess, shortName=$shortName, " +
                "lineRef=$lineRef, isClickable=$isClickable, tag=$tag, markerOptions=$markerOptions, " +
                "isSelected=$isSelected, distance=$distance)"
    }

    companion object CREATOR : Parcelable.Creator<MapStationCompleteVo> {
        /**
         * Reads back in the exact order writeToParcel used; each !! throws if a slot for a
         * non-null property holds null, and both readParcelable calls use this class's loader to
         * find LatLng and MarkerOptions.
         */
        override fun createFromParcel(parcel: Parcel): MapStationCompleteVo {
            return MapStationCompleteVo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readParcelable(MapStationCompleteVo::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readParcelable(MapStationCompleteVo::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readFloat()
            )
        }

        /**
         * Returns an array of nulls for the Parcel framework to fill.
         */
        override fun newArray(size: Int): Array<MapStationCompleteVo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

}
