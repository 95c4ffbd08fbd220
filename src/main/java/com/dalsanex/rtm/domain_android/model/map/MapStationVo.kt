/*
 * Turns a StationVo into a map marker and cluster item: the first ten values plus isSubsidiary go
 * to the StationVo constructor, and the rest hold display state such as marker options, selection
 * and distance. Map and itinerary views read derived properties (filterType, identifier, position,
 * nameForItinerary) that are computed from the stored fields on each access. Parceling writes and
 * reads the sixteen fields in one fixed order, and equality and hashing cover all of them except
 * the attached marker.
 */
package com.dalsanex.rtm.domain_android.model.map

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain.model.station.StationVo
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.domain_android.model.line.LineType

import app.map.cluster2.ClusterItem

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Représente les informations à afficher sur la carte
 * @param [id] l'id de la station
 * @param [nomPtReseau] le nom réseau de la station
 * @param [comLieu] le nom commerciel de la station
 * @param [longitude] la longitude de la station
 * @param [latitude] la latitude de la station
 * @param [type] le type de transport
 * @param [shortName] le nom court si il existe peut être null
 * @param [wheelChairAccess] accès aux fauteuils roulants
 * @param [linesName] les noms des lignes servies par la station
 * @param [operator] les exploitants qui servent la station
 * @param isClickable option permets de cliquer sur marker
 * @param tag option accroché un donné avec marker
 * @param markerOptions propietés de marker a afficher
 * @param isSelected option si le marker est seleccioné
 * @param isSubsidiary est-ce que la station fait partie d'un group
 */
class MapStationVo(
    override val id: Long,
    override val nomPtReseau: String,
    override val comLieu: String,
    override val longitude: Double,
    override val latitude: Double,
    override val type: Int,
    override val shortName: String?,
    override val wheelChairAccess: Boolean,
    override val linesName: String,
    override val operator: String,

    override var isClickable: Boolean = true,
    override var tag: String? = null,
    override val markerOptions: MarkerOptions,
    override var isSelected: Boolean = false,
    override val isSubsidiary: Boolean,
    override var distance: Float = 5000f
) : StationVo(
    id,
    nomPtReseau,
    comLieu,
    longitude,
    latitude,
    type,
    shortName,
    wheelChairAccess,
    linesName,
    operator,
    isSubsidiary
), MapMarkerVo, ClusterItem, AroundMeDetails {
    /**
     * Picks the filter category from the transport type; night and evening buses count as BUS,
     * school buses get their own SCHOOL_BUS category, OTHER gives no filter, and any type not
     * listed falls to SEA_SHUTTLE.
     */
    override val filterType: FilterType?
        get() = when (LineType.findLineType(type)) {
            LineType.SUBWAY -> FilterType.SUBWAY
            LineType.TRAMWAY -> FilterType.TRAMWAY
            // A plain BUS becomes LECAR when the operator text contains either substring anywhere,
            // checked case-sensitively, so an operator list that merely includes one of them among
            // others also matches.
            LineType.BUS -> if (operator.contains("C13") || operator.contains("LER")) FilterType.LECAR else FilterType.BUS
            LineType.NIGHTBUS -> FilterType.BUS
            LineType.EVENINGBUS -> FilterType.BUS
            LineType.SCHOOLBUS -> FilterType.SCHOOL_BUS
            LineType.TRAIN -> FilterType.TRAIN
            LineType.OTHER -> null
            else -> FilterType.SEA_SHUTTLE
        }

    /**
     * The numeric id rendered as text, so id 42 gives identifier "42".
     */
    override val identifier: String
        get() = "$id"
    override val lineName: String
        get() = linesName
    override val level: Double?
        get() = null

    /**
     * LatLng takes latitude first, while this class's constructor and the Parcel take longitude
     * first; swapping the arguments here would misplace every marker.
     */
    override fun getPosition(): LatLng = LatLng(latitude, longitude)
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null

    override var marker: Marker? = null

    /**
     * Builds a new LatLng on each access from the same two fields as getPosition, so the two
     * always agree.
     */
    override val latLng: LatLng
        get() = LatLng(latitude,longitude)

    /**
     * Falls back to comLieu only when shortName is null; an empty shortName is still returned as
     * is.
     */
    override val nameForItinerary: String
        get() = shortName ?: comLieu

    /**
     * Field order here is the contract with createFromParcel: longitude precedes latitude and
     * isSubsidiary comes just before distance, and any added field must be written and read at the
     * same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(nomPtReseau)
        out.writeString(comLieu)
        out.writeDouble(longitude)
        out.writeDouble(latitude)
        out.writeInt(type)
        out.writeString(shortName)
        out.writeInt(if (wheelChairAccess) 1 else 0)
        out.writeString(linesName)
        out.writeString(operator)
        out.writeInt(if (isClickable) 1 else 0)
        out.writeString(tag)
        out.writeParcelable(markerOptions, flags)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(if (isSubsidiary) 1 else 0)
        out.writeFloat(distance)
    }

    companion object CREATOR : Parcelable.Creator<MapStationVo> {
        override fun createFromParcel(parcel: Parcel): MapStationVo {
            // Uses named arguments but still reads the Parcel strictly in write order; each !!
            // throws if a non-null string or the marker options come back null, while shortName
            // and tag may be null.
            return MapStationVo(
                id = parcel.readLong(),
                nomPtReseau = parcel.readString()!!,
                comLieu = parcel.readString()!!,
                longitude = parcel.readDouble(),
                latitude = parcel.readDouble(),
                type = parcel.readInt(),
                shortName = parcel.readString(),
                wheelChairAccess = parcel.readInt() != 0,
                linesName = parcel.readString()!!,
                operator = parcel.readString()!!,
                isClickable = parcel.readInt() != 0,
                tag = parcel.readString(),
                markerOptions = parcel.readParcelable(MapStationVo::class.java.classLoader)!!,
                isSelected = parcel.readInt() != 0,
                isSubsidiary = parcel.readInt() != 0,
                distance = parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<MapStationVo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapStationVo) return false

        // Compares all sixteen values; the two coordinates and distance go through compareTo so
        // NaN equals itself and 0.0 differs from -0.0, which keeps equals in step with the
        // hashCode of those floating values.
        return id == other.id &&
                nomPtReseau == other.nomPtReseau &&
                comLieu == other.comLieu &&
                longitude.compareTo(other.longitude) == 0 &&
                latitude.compareTo(other.latitude) == 0 &&
                type == other.type &&
                shortName == other.shortName &&
                wheelChairAccess == other.wheelChairAccess &&
                linesName == other.linesName &&
                operator == other.operator &&
                isClickable == other.isClickable &&
                tag == other.tag &&
                markerOptions == other.markerOptions &&
                isSelected == other.isSelected &&
                isSubsidiary == other.isSubsidiary &&
                distance.compareTo(other.distance) == 0
    }

    /**
     * Hashes the same fields as equals; since isClickable, tag, isSelected and distance can change
     * after construction, those fields must not change while an instance is held in a hashed
     * collection.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + nomPtReseau.hashCode()
        result = 31 * result + comLieu.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + type
        // A null shortName or tag contributes 0 through the nullable hashCode extension.
        result = 31 * result + shortName.hashCode()
        result = 31 * result + (if (wheelChairAccess) 1 else 0)
        result = 31 * result + linesName.hashCode()
        result = 31 * result + operator.hashCode()
        result = 31 * result + (if (isClickable) 1 else 0)
        result = 31 * result + tag.hashCode()
        result = 31 * result + markerOptions.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (if (isSubsidiary) 1 else 0)
        result = 31 * result + distance.hashCode()
        return result
    }

    /**
     * Lists every constructor value but not the marker.
     */
    override fun toString(): String {
        return "MapStationVo(id=$id, nomPtReseau=$nomPtReseau, comLieu=$comLieu, longitude=$longitude, " +
                "latitude=$latitude, type=$type, shortName=$shortName, wheelChairAccess=$wheelChairAccess, " +
                "linesName=$linesName, operator=$operator, isClickable=$isClickable, tag=$tag, " +
                "markerOptions=$markerOptions, isSelected=$isSelected, isSubsidiary=$isSubsidiary, " +
                "distance=$distance)"
    }
}
