package liveitinerary

import android.os.Bundle
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TripPlanVo

/**
 * The arguments that ItineraryDetailDirections.actionItineraryToLive puts: the trip and the
 * index of the section to show first (-1 for none).
 */
class LiveItineraryFragmentArgs(val tripPlan: TripPlanVo, val targetIndex: Int) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveItineraryFragmentArgs {
            bundle.classLoader = LiveItineraryFragmentArgs::class.java.classLoader
            val tripPlan = requireNotNull(bundle.getParcelable<TripPlanVo>("tripPlan")) { "Required argument \"tripPlan\" is missing" }
            return LiveItineraryFragmentArgs(tripPlan, bundle.getInt("position", -1))
        }
    }
}
