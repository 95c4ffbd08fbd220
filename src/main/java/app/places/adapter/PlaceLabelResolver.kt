/*
 * Turns place and favorite names into display text. The reserved home and work names map to
 * localized strings, and places also map a reserved my-location name. Any other name is shown as
 * it is. The object forwards to the same extension functions so callers can use plain calls
 * instead.
 */
package app.places.adapter

import android.content.Context
import app.res.R
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo

/**
 * The name holder is read once per branch test, so a name changed between reads is shown as found
 * at the last read.
 */
fun PlaceVo.getPlaceLabel(context: Context): String {
    return when (this.name.get()) {
        "com.dalsanex.rtm.place.home" -> {
            context.resources.getString(R.string.home)
        }

        "com.dalsanex.rtm.place.work" -> {
            context.resources.getString(R.string.work)
        }

        "RTM_MY_LOCATION_RTM" -> {
            context.resources.getString(R.string.my_location)
        }

        else -> {
            // A name holder that yields null gives an empty label rather than a null string.
            this.name.get().orEmpty()
        }
    }
}

/**
 * Favorites have no my-location case, so that reserved name would be shown as its raw text.
 */
fun FavoritePlaceVo.getFavoriteLabel(context: Context): String {
    return when (this.name) {
        "com.dalsanex.rtm.place.home" -> {
            context.getString(R.string.home)
        }

        "com.dalsanex.rtm.place.work" -> {
            context.getString(R.string.work)
        }

        else -> {
            this.name
        }
    }
}

/** The same labels under the name their callers give them. */
object PlaceLabelResolver {
    /**
     * Delegates only, adding no rules of its own.
     */
    fun getPlaceLabel(place: PlaceVo, context: Context) = place.getPlaceLabel(context)
    fun getFavoriteLabel(place: FavoritePlaceVo, context: Context) = place.getFavoriteLabel(context)
}
