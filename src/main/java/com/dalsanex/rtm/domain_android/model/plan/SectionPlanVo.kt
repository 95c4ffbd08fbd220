/*
 * Groups the plans shown under one section plan type.
 */
package com.dalsanex.rtm.domain_android.model.plan

data class SectionPlanVo(val type: SectionPlanType, val plans: List<PlanVo>)
