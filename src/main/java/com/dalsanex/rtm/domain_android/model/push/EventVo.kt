/*
 * Describes one event: its period, the line IDs and parking names it affects, and a title, message
 * and type that may be null.
 */
package com.dalsanex.rtm.domain_android.model.push

import com.dalsanex.rtm.domain_android.model.common.EventDomain

import java.util.Date

data class EventVo(
    val id: String,
    val title: String?,
    val message: String?,
    val startDate: Date,
    val endDate: Date,
    val lineIds: List<String>,
    val parkingNames: List<String>,
    val type: String?
) : EventDomain
