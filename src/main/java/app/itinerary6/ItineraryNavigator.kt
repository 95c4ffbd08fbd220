/*
 * Opens itinerary-related destinations through the Navigation component and hands picked results
 * back to a presenter. Each picker opener first observes a key in the current back-stack entry's
 * saved state and then navigates. When the destination writes a value under that key, the matching
 * handler forwards it to the presenter and removes the key so it is not delivered again.
 * planItinerary instead serializes the parameters to JSON and passes them as a navigation
 * argument.
 */
package app.itinerary6

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController
import com.dalsanex.rtm.domain.model.itinerary.ItineraryParametersVo
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.domain_android.model.itinerary.ItineraryOptionsVo
import com.dalsanex.rtm.domain_android.model.itinerary.ScrollablePlanVo
import app.common.navigateIfPresent
import app.itinerary6.SearchItineraryView as ItineraryScreen
import kotlinx.serialization.json.Json

class ItineraryNavigator : ItineraryNavigation {

    private fun onOptionsChosen(
        presenter: SearchItineraryContract?,
        savedState: SavedStateHandle,
        result: ItineraryOptionsVo?
    ) {
        presenter?.showOptions(result!!)
        // Removing the key after handling stops the stored value from being emitted again when an
        // observer re-attaches to the same LiveData.
        savedState.remove<ItineraryOptionsVo>("itinerary_options")
    }

    private fun onPlaceChosen(
        presenter: SearchItineraryContract?,
        savedState: SavedStateHandle,
        result: PlaceVo?
    ) {
        presenter?.showPlaceOnMap(result!!)
        savedState.remove<PlaceVo>("itinerary_place")
    }

    /**
     * Listens for a place returned under search_place, which is forwarded to addFavoritePlace,
     * then opens the add-favorite destination for the given place.
     */
    override fun openAddFavoritePlace(
        parentFragment: ItineraryScreen?,
        presenter: SearchItineraryContract?,
        place: PlaceVo
    ) {
        (parentFragment as Fragment?)?.let {
            val navController = it.findNavController()

            // If there is no current back-stack entry, the listener is skipped but navigation
            // still happens. The fragment is the lifecycle owner, so delivery stops once it is
            // destroyed.
            navController.currentBackStackEntry?.savedStateHandle?.let { savedState ->
                savedState.getLiveData<PlaceVo>("search_place").observe(it) {
                    onSearchPlaceChosen(presenter, savedState, it)
                }
            }

            val action = ItineraryFragmentDirections.actionToAddFavoritePlace(place)
            navController.navigateIfPresent(action)
        }
    }

    override fun planItinerary(
        parentFragment: ItineraryScreen?,
        itinerary: ScrollablePlanVo,
        parameters: ItineraryParametersVo
    ) {
        val encoder = Json.Default
        // The parameters travel as a JSON string argument, encoded with the default Json
        // configuration, alongside the plan item.
        val serialized = encoder.encodeToString(ItineraryParametersVo.Companion.serializer(), parameters)

        (parentFragment as Fragment?)?.let {
            it.findNavController()?.let { navController ->
                val action = ItineraryFragmentDirections.actionToItineraryDetail(itinerary, serialized)
                navController.navigateIfPresent(action)
            }
        }
    }

    private fun onSearchPlaceChosen(
        presenter: SearchItineraryContract?,
        savedState: SavedStateHandle,
        result: PlaceVo?
    ) {
        presenter?.addFavoritePlace(result!!)
        savedState.remove<PlaceVo>("search_place")
    }

    /**
     * isFrom is forwarded to the choice map destination. The picked place comes back under
     * itinerary_place and goes to showPlaceOnMap.
     */
    override fun openChoiceMap(
        fragment: ItineraryScreen?,
        presenter: SearchItineraryContract?,
        isFrom: Boolean
    ) {
        (fragment as Fragment?)?.let {
            val navController = it.findNavController()

            // Registering before navigating ensures the observer is in place when the picker
            // writes its result.
            navController.currentBackStackEntry?.savedStateHandle?.let { savedState ->
                savedState.getLiveData<PlaceVo>("itinerary_place").observe(it) {
                    onPlaceChosen(presenter, savedState, it)
                }
            }

            val action = ItineraryFragmentDirections.actionToChoiceMap(isFrom)
            navController.navigateIfPresent(action)
        }
    }

    override fun showOptionsFor(
        fragment: ItineraryScreen?,
        presenter: SearchItineraryContract?,
        options: ItineraryOptionsVo?
    ) {
        (fragment as Fragment?)?.let {
            val navController = it.findNavController()

            navController.currentBackStackEntry?.savedStateHandle?.let { savedState ->
                // Drop any stale result before observing the new one
                savedState.remove<ItineraryOptionsVo>("itinerary_options")

                // This re-reads the handle of the same current entry, so it is the same handle
                // that onOptionsChosen later clears.
                navController.currentBackStackEntry?.savedStateHandle?.getLiveData<ItineraryOptionsVo>("itinerary_options")?.observe(it) {
                    onOptionsChosen(presenter, savedState, it)
                }
            }

            // options may be null and is passed through unchanged to the options destination.
            val action = ItineraryFragmentDirections.actionToItineraryOptions(options)
            navController.navigateIfPresent(action)
        }
    }
}
