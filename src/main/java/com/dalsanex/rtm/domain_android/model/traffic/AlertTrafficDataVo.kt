/*
 * Bundles three independent TrafficVo lists into one TrafficDomain value, with no filtering logic.
 */
package com.dalsanex.rtm.domain_android.model.traffic

import com.dalsanex.rtm.domain_android.model.common.TrafficDomain

data class AlertTrafficDataVo(
    val trafficsToday: List<TrafficVo>,
    val trafficsRed: List<TrafficVo>,
    val trafficsComming: List<TrafficVo>
): TrafficDomain
