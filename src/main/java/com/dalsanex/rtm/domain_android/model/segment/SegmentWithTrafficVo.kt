/*
 * Pairs one segment with its list of TrafficVo entries.
 */
package com.dalsanex.rtm.domain_android.model.segment

import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo

data class SegmentWithTrafficVo(
  val segmentVo: SegmentVo,
  val traffics: List<TrafficVo>
)
