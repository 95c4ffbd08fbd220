/*
 * Routes the place-search screens with Jetpack Navigation. returnPlace stores the chosen place in
 * the previous back-stack entry's saved state under "itinerary_place", then pops, so the screen
 * underneath can read it after the return; null views are ignored.
 */
package itinerary.place

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import traffic.ui.BaseRouter
import traffic.ui.BaseView

class FragmentItineraryRouter(): BaseRouter(), ItineraryRouter {

    override fun goBack(fragment: BaseView?) {
        (fragment as Fragment?)?.let { fragment ->
            fragment.findNavController()?.let { navController ->
                navController.popBackStack()
            }
        }
    }

    override fun returnPlace(fragment: AddressSearchView?, place: PlaceVo) {
        (fragment as Fragment?)?.let { hostFragment ->
            val navController = hostFragment.findNavController()
            // Stored before popping, while the receiving screen is still the previous entry; with
            // no previous entry nothing is stored, but the pop still runs.
            navController.previousBackStackEntry?.savedStateHandle?.set("itinerary_place", place)
            goBack(fragment)
        }
    }
}
