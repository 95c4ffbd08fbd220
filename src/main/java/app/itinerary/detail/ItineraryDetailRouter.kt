/*
 * Handles navigation for the itinerary detail screen. The given view is treated as a Fragment, and
 * its NavController either pops the back stack or opens the live trip action.
 */
package app.itinerary.detail

import androidx.fragment.app.Fragment
import app.common.navigateIfPresent
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TripPlanVo
import traffic.ui.BaseView
import androidx.navigation.fragment.NavHostFragment

class ItineraryDetailRouter: TripPlanView {
    override fun navigateUp(view: BaseView?) {
        (view as Fragment?)?.let {
            // Nothing happens when the view is null or findNavController fails.
            NavHostFragment.findNavController(it)?.popBackStack()
        }
    }

    override fun showTripPlan(view: BaseView?, tripPlan: TripPlanVo, section: Int?) {
        (view as Fragment?)?.let {
            NavHostFragment.findNavController(it)?.let { controller ->
                val action = ItineraryDetailDirections.actionItineraryToLive(tripPlan, section
                ?: -1)
                controller.navigateIfPresent(action)
            }
        }
    }
}
