/*
 * Declares no members; it places stations under the ObjDomain bound.
 */
package com.dalsanex.rtm.domain.model.common.station

import com.dalsanex.rtm.domain.model.common.ObjDomain

interface StationDomain : ObjDomain
