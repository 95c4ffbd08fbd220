/*
 * A parcelable around-me place: its FilterType layer, its position and the name given to it for an
 * itinerary.
 */
package com.dalsanex.rtm.domain_android.model.map

import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.around_me.FilterType

interface AroundMeDetails : Parcelable {
    val filterType: FilterType?

    val latLng: LatLng

    val nameForItinerary: String
}
