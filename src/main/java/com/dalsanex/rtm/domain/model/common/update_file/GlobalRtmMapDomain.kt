/*
 * Declares no members; it places GlobalRtmMap values under the ObjDomain bound.
 */
package com.dalsanex.rtm.domain.model.common.update_file

import com.dalsanex.rtm.domain.model.common.ObjDomain

interface GlobalRtmMapDomain : ObjDomain
