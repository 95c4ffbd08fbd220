/*
 * An itinerary place whose single member returns a nullable identifier.
 */
package com.dalsanex.rtm.domain.model.common.itinerary

import com.dalsanex.rtm.domain.model.common.ObjDomain

interface PlaceDomain : ObjDomain {
    fun getIdentifier(): String?
}
