/*
 * Wraps a single EscalatorVo so it can be handled as an EscalatorDomain item.
 */
package com.dalsanex.rtm.domain_android.model.escalator

import com.dalsanex.rtm.domain_android.model.common.EscalatorDomain

data class EscalatorItemVo(
    val escalator: EscalatorVo
) :
    EscalatorDomain {
}
