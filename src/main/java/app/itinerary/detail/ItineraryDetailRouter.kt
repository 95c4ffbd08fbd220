package app.itinerary.detail

import androidx.fragment.app.Fragment
import app.common.DeepLinkNavigator
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TripPlanVo
import traffic.ui.BaseView
import app.transition.d_2

class ItineraryDetailRouter: TripPlanProtocol {
    override fun navigateUp(view: BaseView?) {
        (view as Fragment?)?.let {
            // Nothing happens when the view is null or d_2.a returns null.
            d_2.a(it)?.Z()
        }
    }

    override fun showTripPlan(view: BaseView?, tripPlan: TripPlanVo, section: Int?) {
        (view as Fragment?)?.let {
            d_2.a(it)?.let { controller ->
                val action = ItineraryDetailFragmentDirections.actionItineraryToLive(tripPlan, section
                ?: -1)
                DeepLinkNavigator.navigateIfPresent(controller, action)
            }
        }
    }
}
