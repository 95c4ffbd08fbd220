package app.itinerary.nav

import com.dalsanex.rtm.domain_android.model.itinerary.ItineraryOptionsVo
import com.dalsanex.rtm.ui.itinerary.options.ItineraryOptionsDialog
import traffic.ui.BaseRouteView

/**
 * Hands the trip options chosen back to the search.
 */
interface ItineraryRouter : BaseRouteView {
    fun saveItineraryOptions(dialog: ItineraryOptionsDialog?, itineraryOptionsVo: ItineraryOptionsVo)
}
