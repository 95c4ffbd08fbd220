/*
 * Groups a list of EscalatorItemVo entries as one EscalatorDomain result.
 */
package com.dalsanex.rtm.domain_android.model.escalator

import com.dalsanex.rtm.domain_android.model.common.EscalatorDomain

data class ValdalixResultVo(
    val valdalix: List<EscalatorItemVo>
) :
    EscalatorDomain {
}
