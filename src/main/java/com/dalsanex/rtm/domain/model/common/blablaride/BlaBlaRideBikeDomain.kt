/*
 * Declares no members; it places BlaBlaRide bikes under the ObjDomain bound.
 */
package com.dalsanex.rtm.domain.model.common.blablaride

import com.dalsanex.rtm.domain.model.common.ObjDomain

interface BlaBlaRideBikeDomain : ObjDomain
