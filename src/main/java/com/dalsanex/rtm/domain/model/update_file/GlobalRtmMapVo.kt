/*
 * Holds the network plan URLs, and the private school reinforcement URL still takes part in
 * equals, hashCode and copy.
 */
package com.dalsanex.rtm.domain.model.update_file

import com.dalsanex.rtm.domain.model.common.update_file.GlobalRtmMapDomain

data class GlobalRtmMapVo(
    val networkPlanUrl: String,
    val centerNetworkPlanUrl: String,
    val nightNetworkPlanUrl: String,
    private val schoolReinforcementNetworkPlanUrl: String
) : GlobalRtmMapDomain
