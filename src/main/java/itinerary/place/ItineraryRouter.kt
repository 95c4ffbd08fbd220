package itinerary.place

import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import traffic.ui.BaseRouteView
import traffic.ui.BaseView

/**
 * Where the point chosen on the map goes: back to the screen that asked for it.
 */
interface ItineraryRouter : BaseRouteView {
    fun goBack(fragment: BaseView?)
    fun returnPlace(fragment: AddressSearchView?, place: PlaceVo)
}
