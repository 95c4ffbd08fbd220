/*
 * Declares no members; it places itinerary sections under the ObjDomain bound.
 */
package com.dalsanex.rtm.domain.model.common.itinerary

import com.dalsanex.rtm.domain.model.common.ObjDomain

/**
 * Declares no members; it places trip plans under the ObjDomain bound.
 */
interface SectionVo : ObjDomain
