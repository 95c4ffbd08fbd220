/*
 * Holds the clicked map point and the user's position, which may be null.
 */
package app.filter

import com.google.android.gms.maps.model.LatLng

data class ClickOnMapEvent(val clickedLatLng: LatLng, val currentUserLatLng: LatLng?)
