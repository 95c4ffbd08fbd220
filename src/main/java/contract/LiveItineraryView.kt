package contract

import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import traffic.ui.BaseView
import viewmodel.TrafficViewModel

/**
 * The live itinerary screen as its presenter sees it: the steps, the step shown, the map.
 */
interface LiveItineraryView : BaseView {
    fun updateItinerary(sections: List<SectionVo>, trafficSingleton: TrafficViewModel)
    fun scrollToPosition(position: Int)
    fun showLiveMap()
}
