/*
 * Declares no members; it places DravetorVehiculeResponse values under the ObjDomain bound.
 */
package com.dalsanex.rtm.domain_android.model.common

import com.dalsanex.rtm.domain.model.common.ObjDomain

interface DravetorVehiculeResponseDomain : ObjDomain
