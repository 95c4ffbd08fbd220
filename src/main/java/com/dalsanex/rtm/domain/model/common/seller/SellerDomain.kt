/*
 * Declares no members; it places sellers under the ObjDomain bound.
 */
package com.dalsanex.rtm.domain.model.common.seller

import com.dalsanex.rtm.domain.model.common.ObjDomain

interface SellerDomain : ObjDomain
