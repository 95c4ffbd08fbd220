/*
 * Groups a list of walking-step sections into one itinerary section that Android can pass between
 * components as a Parcelable.
 */
package com.dalsanex.rtm.domain_android.model.itinerary.triplan

import android.os.Parcelable
import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.StepWalkingSectionVo
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads only the constructor property, and omitting the argument yields an
 * empty list.
 */
@Parcelize
open class GroupedWalkingStep(
    val stepWalkingSectionVo: List<StepWalkingSectionVo> = mutableListOf()
) : SectionVo, Parcelable
