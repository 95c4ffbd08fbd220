/*
 * Holds a plan's PDF URL, tied either to one line or to a global plan type.
 */
package com.dalsanex.rtm.domain_android.model.plan

import com.dalsanex.rtm.domain.model.line.LineVo

sealed class PlanVo(open val pdfUrl: String) {
    data class LinePlanVo(override val pdfUrl: String, val line: LineVo) : PlanVo(pdfUrl)
    data class GlobalPlanVo(override val pdfUrl: String, val type: GlobalPlanType) :
        PlanVo(pdfUrl)
}
