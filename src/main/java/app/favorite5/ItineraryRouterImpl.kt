/*
 * Performs the navigation for the add-favorite screen with the Navigation component, treating each
 * screen as a Fragment. Places go back to the earlier screen through its SavedStateHandle under
 * the key "search_place". Places come in from the choice map through a LiveData observed on the
 * current entry under "itinerary_place".
 */
package app.favorite5

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.common.navigateIfPresent
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import traffic.ui.BaseRouter
import traffic.ui.BaseView

class ItineraryRouterImpl(

) : BaseRouter(), AddFavoriteRouter {

    override fun returnPlace(screen: AddFavoritePlaceFragmentView?, place: PlaceVo) {
        (screen as Fragment?)?.apply {
            // If there is no previous back-stack entry, nothing is stored, but the screen is still
            // popped.
            findNavController().also { navController ->
                navController.previousBackStackEntry?.savedStateHandle?.also { savedState ->
                    savedState.set("search_place", place)
                }
            }.also {
                popBackStack(screen)
            }
        }
    }

    override fun openFavoriteManager(screen: AddFavoritePlaceFragmentView?) {
        (screen as Fragment?)?.apply {
            val navController = findNavController()
            // Opens the favorite manager filtered to places by passing the PLACE ordinal as an
            // int.
            navController.navigateIfPresent(AddFavoritePlaceFragmentDirections.toFavManager().setFavType(FavoriteType.PLACE.ordinal))
        }
    }

    fun popBackStack(screen: BaseView?) {
        (screen as Fragment?)?.apply {
            findNavController().also { navController ->
                navController.popBackStack()
            }
        }
    }

    override fun openChoiceMap(screen: AddFavoritePlaceFragmentView?, presenter: AddFavoritePlaceView?) {
        (screen as Fragment?)?.apply {
            val navController = findNavController()
            // A value left under the key is removed before observing, so the new observer does not
            // replay it at once.
            navController.currentBackStackEntry?.savedStateHandle?.also { savedState ->
                savedState.remove<PlaceVo>("itinerary_place")
                // The fragment is the lifecycle owner, so delivery stops when this screen is
                // destroyed.
                savedState.getLiveData<PlaceVo>("itinerary_place").observe(this) {
                    presenter?.showPlaceOptions(it!!)
                    // The key is removed after use, so a place is delivered to showPlaceOptions
                    // only once.
                    savedState.remove<PlaceVo>("itinerary_place")
                }
            }
            navController.navigateIfPresent(AddFavoritePlaceFragmentDirections.toItineraryChoiceMap())
        }
    }
}
