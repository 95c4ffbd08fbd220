/*
 * Process-wide singleton holding itinerary sections, the current section, an active flag and the
 * location helper used for distances. Every field starts empty or false and stays so until its
 * setter runs, so setLocationHelper must come before any distanceMeters call. No locking guards
 * these fields.
 */
package app.format

import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import app.error.AppError

object ItineraryTracker {

    private var sections: ArrayList<SectionVo>? = null
    private var currentSection: SectionVo? = null
    private var locationHelper: LocationHelper? = null
    private var active: Boolean = false

    fun setLocationHelper(locationHelperImpl: LocationHelper) {
        locationHelper = locationHelperImpl
    }

    fun isActive(): Boolean = active

    fun setActive(active: Boolean) {
        this.active = active
    }

    @Throws(AppError.LocationException::class)
    fun distanceMeters(startLatitude: Double, startLongitude: Double, endLatitude: Double, endLongitude: Double): Float {
        // Without a prior setLocationHelper call, this throws LocationException instead of
        // returning a distance.
        locationHelper?.let {
            return it.distanceMeters(startLatitude, startLongitude, endLatitude, endLongitude)
        }
            ?: throw AppError.LocationException("locationHelper is null")
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen by every later
     * reader.
     */
    fun getSections(): ArrayList<SectionVo>? {
        return sections
    }

    fun setSections(sections: ArrayList<SectionVo>?) {
        this.sections = sections
    }

    fun setCurrentSection(sectionVo: SectionVo?) {
        this.currentSection = sectionVo
    }
}
