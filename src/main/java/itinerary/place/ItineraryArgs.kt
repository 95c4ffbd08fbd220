package itinerary.place

import android.os.Bundle

/**
 * The choose-on-map screen's arguments (ItineraryFragmentDirections and
 * AddFavoritePlaceFragmentDirections put them): its title and whether the point is the origin.
 */
class ItineraryArgs(val title: String?, val isOrigin: Boolean) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ItineraryArgs(bundle.getString("title"), bundle.getBoolean("isFrom"))
    }
}
