/*
 * Routes the result of the itinerary options dialog. The chosen options are stored under
 * "itinerary_options" in the previous back stack entry's saved state, and then the dialog is
 * closed. A null dialog does nothing.
 */
package app.itinerary.nav

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dalsanex.rtm.domain_android.model.itinerary.ItineraryOptionsVo
import com.dalsanex.rtm.ui.itinerary.options.ItineraryOptionsDialog
import traffic.ui.BaseRouter

class ItineraryOptionsNavigator : BaseRouter(), ItineraryRouter {

    override fun saveItineraryOptions(dialog: ItineraryOptionsDialog?, itineraryOptionsVo: ItineraryOptionsVo) {
        dialog?.let {
            val navController = (it as Fragment).findNavController()
            navController.previousBackStackEntry?.savedStateHandle?.set("itinerary_options", itineraryOptionsVo)
            closeDialog(it)
        }
    }

}
