package nav

import android.os.Bundle
import com.dalsanex.rtm.domain_android.model.itinerary.ItineraryOptionsVo

/**
 * The options screen's argument, as ItineraryFragmentDirections.actionToItineraryOptions puts it:
 * the options chosen so far, null when none were.
 */
class ItineraryOptionsArgs(val options: ItineraryOptionsVo?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItineraryOptionsArgs {
            bundle.classLoader = ItineraryOptionsArgs::class.java.classLoader
            return ItineraryOptionsArgs(bundle.getParcelable("options"))
        }
    }
}
