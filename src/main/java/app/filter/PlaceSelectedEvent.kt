/*
 * Wraps the selected place; as a plain class, two separate instances never compare equal.
 */
package app.filter

import com.dalsanex.rtm.domain.model.itinerary.PlaceVo

class PlaceSelectedEvent(val placeVo: PlaceVo)
