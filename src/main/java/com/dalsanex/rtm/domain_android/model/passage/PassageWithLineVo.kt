package com.dalsanex.rtm.domain_android.model.passage

import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.stationdetailscourse.PassageCourseVo

/**
 * 线路及其过站信息
 */
data class PassageWithLineVo(
    var passages: List<PassageCourseVo>,
    val line: LineVo,
    val pointRef: String
)
