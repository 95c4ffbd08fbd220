package liveitinerary

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import traffic.ui.BaseRouteView
import traffic.ui.BaseView

/**
 * Leaves the live itinerary for the screen it was opened from.
 */
class LiveItineraryRouter : BaseRouteView {
    fun navigateBack(view: BaseView?) {
        (view as? Fragment)?.findNavController()?.popBackStack()
    }
}
