package com.dalsanex.rtm.domain_android.model.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.bicycle_shelters.BicycleSheltersVo
import com.dalsanex.rtm.domain_android.model.common.MapBicycleDomain
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import kotlinx.parcelize.Parcelize

/**
 * Represents a bicycle shelter location point details required to be displayed on map with marker options.
 *
 * @property adresse The address of the bicycle shelter.
 * @property capacite The capacity of the bicycle shelter.
 * @property codeArretsProx The code of the nearest stops to the shelter.
 * @property correspondances The connections or correspondences near the shelter.
 * @property dateheure The date and time of the shelter data.
 * @property description The description of the bicycle shelter.
 * @property id The unique identifier of the bicycle shelter.
 * @property latitude The latitude of the shelter.
 * @property lieu The location of the shelter.
 * @property longitude The longitude of the shelter.
 * @property nom The name of the bicycle shelter.
 * @property ordre The order of the shelter in a list.
 * @property resume A summary of the bicycle shelter.
 * @property rev The revision of the shelter data.
 * @property mTitle The title of the bicycle shelter.
 * @property subtitle The subtitle of the bicycle shelter.
 * @property isClickable Indicates whether the marker is clickable. Default is true.
 * @property tag An optional tag associated with the marker.
 * @property markerOptions The marker options for the shelter (e.g., color, icon).
 * @property isSelected Indicates whether the marker is currently selected. Default is false.
 * @property distance The distance of the shelter. Default is 5000.
 */
@Parcelize
class MapBicycleSheltersVo(
    override val adresse: String,
    override val capacite: String,
    override val codeArretsProx: String,
    override val correspondances: String,
    override val dateheure: String,
    override val description: String,
    override val id: String,
    override val latitude: Double,
    override val lieu: String,
    override val longitude: Double,
    override val nom: String,
    override val ordre: String,
    override val resume: String,
    override val rev: String,
    override val mTitle: String,
    override val subtitle: String,
    override var isClickable: Boolean = true,
    override var tag: String? = null,
    override var markerOptions: MarkerOptions,
    override var isSelected: Boolean = false,
    override var distance: Float = 5000f
) : BicycleSheltersVo(
    adresse = adresse,
    capacite = capacite,
    codeArretsProx = codeArretsProx,
    correspondances = correspondances,
    dateheure = dateheure,
    description = description,
    id = id,
    latitude = latitude,
    lieu = lieu,
    longitude = longitude,
    nom = nom,
    ordre = ordre,
    resume = resume,
    rev = rev,
    mTitle = mTitle,
    subtitle = subtitle
), MapMarkerVo, AroundMeDetails, MapBicycleDomain {

    /**
     * Returns the bicycle shelter ID as the identifier for external use.
     */
    override val identifier: String
        get() = id

    /**
     * Returns the current geographical position (latitude and longitude) of the marker.
     */
    override fun getPosition(): LatLng = LatLng(latitude, longitude)

    /**
     * Returns the current geographical position (latitude and longitude) of the marker.
     */
    override val latLng: LatLng
        get() = LatLng(latitude, longitude)

    /**
     * Returns null as no marker title is used by bicycle shelters.
     */
    override fun getTitle(): String? = null

    /**
     * Returns null as no marker snippet is used by bicycle shelters.
     */
    override fun getSnippet(): String? = null

    /**
     * Marker currently shown for this shelter, if any.
     */
    override var marker: Marker? = null

    /**
     * Returns the category of the bicycle shelter type.
     */
    override val filterType: FilterType
        get() = FilterType.BICYCLE_SHELTERS

    /**
     * Returns the bicycle shelter's name for itinerary.
     */
    override val nameForItinerary: String
        get() = nom

    /**
     * Returns null as the level is not used by bicycle shelters.
     */
    override val level: Double?
        get() = null

    /**
     * Returns null as the lineName is not used by bicycle shelters.
     */
    override val lineName: String?
        get() = null

    /**
     * Compares this MapBicycleSheltersVo object to another to check equality,
     * based on all of its properties.
     *
     * @param other The object to compare.
     * @return `true` if the objects are equal, `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // The class is final, so the is-check below accepts only MapBicycleSheltersVo. A plain
        // BicycleSheltersVo with the same data compares unequal.
        if (this === other) return true
        if (other !is MapBicycleSheltersVo) return false

        // marker is left out of equals, hashCode and toString. It is not a constructor property
        // either, so Parcelize doesn't write it, and it is null after unparcelling.
        if (adresse != other.adresse) return false
        if (capacite != other.capacite) return false
        if (codeArretsProx != other.codeArretsProx) return false
        if (correspondances != other.correspondances) return false
        if (dateheure != other.dateheure) return false
        if (description != other.description) return false
        if (id != other.id) return false
        // compareTo is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches how Double.hashCode treats those values, so equal objects hash alike.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (lieu != other.lieu) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (nom != other.nom) return false
        if (ordre != other.ordre) return false
        if (resume != other.resume) return false
        if (rev != other.rev) return false
        if (mTitle != other.mTitle) return false
        if (subtitle != other.subtitle) return false
        // The mutable vars take part in equality and hashing. Changing isSelected, distance, tag
        // or markerOptions on an instance held in a HashSet, or used as a HashMap key, leaves it
        // filed under its old hash, where lookups no longer find it.
        if (isClickable != other.isClickable) return false
        if (tag != other.tag) return false
        if (markerOptions != other.markerOptions) return false
        if (isSelected != other.isSelected) return false
        if (distance.compareTo(other.distance) != 0) return false

        return true
    }

    /**
     * Generates a hash code based on all properties of the bicycle shelter.
     *
     * @return The hash code of the bicycle shelter.
     */
    override fun hashCode(): Int {
        // This must cover exactly the fields compared in equals. Each step is result = 31 * result
        // + fieldHash, and Int overflow wraps silently. For example, field hashes 1 then 2 give 31
        // * 1 + 2 = 33.
        var result = adresse.hashCode()
        result = 31 * result + capacite.hashCode()
        result = 31 * result + codeArretsProx.hashCode()
        result = 31 * result + correspondances.hashCode()
        result = 31 * result + dateheure.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + id.hashCode()
        // Double.hashCode agrees with the compareTo check in equals: 0.0 and -0.0 hash
        // differently, and all NaNs hash alike.
        result = 31 * result + latitude.hashCode()
        result = 31 * result + lieu.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + nom.hashCode()
        result = 31 * result + ordre.hashCode()
        result = 31 * result + resume.hashCode()
        result = 31 * result + rev.hashCode()
        result = 31 * result + mTitle.hashCode()
        result = 31 * result + subtitle.hashCode()
        // Booleans add 1 or 0. A null tag adds 0, the same as a tag whose hashCode is 0.
        result = 31 * result + (if (isClickable) 1 else 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + markerOptions.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + distance.hashCode()
        return result
    }

    /**
     * Returns a string representation of the bicycle shelter object,
     * including all of its properties.
     *
     * @return A string representation of the bicycle shelter.
     */
    override fun toString(): String {
        // This lists every constructor property, including coordinates and address. marker is
        // never printed.
        return "MapBicycleSheltersVo(adresse=$adresse, capacite=$capacite, " +
                "codeArretsProx=$codeArretsProx, correspondances=$correspondances, " +
                "dateheure=$dateheure, description=$description, id=$id, " +
                "latitude=$latitude, lieu=$lieu, longitude=$longitude, " +
                "nom=$nom, ordre=$ordre, resume=$resume, " +
                "rev=$rev, mTitle=$mTitle, subtitle=$subtitle, " +
                "isClickable=$isClickable, tag=$tag, markerOptions=$markerOptions, " +
                "isSelected=$isSelected, distance=$distance)"
    }
}
