/*
 * Pairs a chosen filter type with a position; as a plain class, it compares by identity.
 */
package app.filter

import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.around_me.FilterType

class FilterSelectedEvent(val filterType: FilterType, val latLng: LatLng)
